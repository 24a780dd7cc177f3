/*
 * Shows the pictures of one gallery as a two-column grid and opens a full-screen viewer on tap.
 * onCreateView reads the gallery from the fragment arguments, wires the grid to imageUrlList and
 * calls loadGalleryDetails, which requests the picture URLs by gallery id. On success the URLs are
 * stored on the gallery and copied into imageUrlList, the list the adapter holds. On failure the
 * ConnectionLostView is shown, and its retry click hides it and sends the request again.
 */
package de.quarovia.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.frescoimageviewer.ImageViewer;
import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.adapters.PictureGalleryImagesRecyclerAdapter;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.models.PictureGallery;
import de.quarovia.app.models.PictureGalleryPictures;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetPictureGalleryDetailRequest;
import de.quarovia.app.utils.GridRecyclerView;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class PictureGalleryDetailFragment extends Fragment implements HTTPRequestCallBack, RetryWebserviceRequestOnClickListeners {

    // region Extras

    private final static String EXTRA_PICTURE_GALLERY = "extraPictureGallery";

    // endregion

    // region Private fields

    ArrayList<String> imageUrlList = new ArrayList<>();

    // endregion

    // region Views
    @BindView(R.id.rvPictures)
    GridRecyclerView rvPictures;
    PictureGalleryImagesRecyclerAdapter pictureGalleryImagesRecyclerAdapter;
    @BindView(R.id.vConnectionLost)
    ConnectionLostView connectionLostView;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    // endregion

    // region Listeners

    View.OnClickListener imageOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped tile's adapter position indexes imageUrlList. The viewer gets the whole
            // list and starts there, so the user can swipe on to the other images; tapping the
            // third tile opens position 2.
            int itemPosition = rvPictures.getChildAdapterPosition(v);
            String url = imageUrlList.get(itemPosition);

            new ImageViewer.Builder<>(getActivity(), imageUrlList)
                    .setStartPosition(itemPosition)
                    .show();
        }
    };

    // endregion

    // region Private fields

    private PictureGallery pictureGallery;

    // endregion

    // region Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_gallery_detail, container, false);

        ButterKnife.bind(this, view);

        try {
            // The gallery must be stored in the arguments under EXTRA_PICTURE_GALLERY as a
            // Parcelable. loadGalleryDetails reads its id, so this step must come first.
            pictureGallery = getArguments().getParcelable(EXTRA_PICTURE_GALLERY);
            imageUrlList.clear();

            // Init image list
            rvPictures.setVisibility(View.VISIBLE);

            rvPictures.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // The adapter keeps this list instance, which httpCallbackSuccess refills in place.
            pictureGalleryImagesRecyclerAdapter = new PictureGalleryImagesRecyclerAdapter(getActivity(), imageOnItemClickListener, imageUrlList);
            rvPictures.setAdapter(pictureGalleryImagesRecyclerAdapter);

            if (connectionLostView != null) {
                connectionLostView.setVisibility(View.INVISIBLE);
                // The fragment is passed as the view's listener; it implements
                // RetryWebserviceRequestOnClick below.
                connectionLostView.setOnClickListener(this);
            }

            if (loadingIndicator != null)
                loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(getActivity()));

            loadGalleryDetails();
        } catch (Exception ex) {

        }

        return view;
    }

    // endregion

    // region Data loading

    private void loadGalleryDetails()

    {
        // Used by both the first load and by retries. The indicator stays visible until one of the
        // two callbacks hides it.
        loadingIndicator.setVisibility(View.VISIBLE);
        int galleryId = pictureGallery.getId();
        new GetPictureGalleryDetailRequest(this, galleryId).send();
    }

    // endregion

    // region Http callback

    @Override
    public void httpCallbackSuccess(BaseRequest baseRequest) {

        loadingIndicator.setVisibility(View.INVISIBLE);
        PictureGalleryPictures pictures = ((GetPictureGalleryDetailRequest) baseRequest).getResponseModel();
        pictureGallery.setImageUrls(pictures.getImageUrls());

        // Cleared before copying, so a repeated success, such as after a retry, replaces the URLs
        // instead of appending to them.
        imageUrlList.clear();
        imageUrlList.addAll(pictureGallery.getImageUrls());
        pictureGalleryImagesRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpCallbackError(BaseRequest baseRequest, int requestCode, Throwable throwable) {
        loadingIndicator.setVisibility(View.INVISIBLE);
        connectionLostView.show();
    }

    // endregion

    // region On click listeners

    @Override
    public void RetryWebserviceRequestOnClick() {
        // Hides the error view before reloading, and the reload shows the indicator again.
        connectionLostView.hide();
        loadGalleryDetails();
    }

}
