/*
 * Shows a picture gallery's images in a two-column grid, with a tap opening a full-screen viewer.
 * navigate hands the gallery either to a PictureGalleryDetailFragment in a parent's child
 * container or to this activity as an extra. onCreate builds the adapter over the shared
 * imageUrlList and then sends GetPictureGalleryDetailRequest. httpCallbackSuccess refills that
 * same list in place and notifies the adapter. The click listener uses this list both for lookup
 * and as the viewer's source.
 */
package de.quarovia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.stfalcon.frescoimageviewer.ImageViewer;

import de.quarovia.app.R;
import de.quarovia.app.adapters.PictureGalleryImagesRecyclerAdapter;
import de.quarovia.app.fragments.PictureGalleryDetailFragment;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.PictureGallery;
import de.quarovia.app.models.PictureGalleryPictures;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetPictureGalleryDetailRequest;
import de.quarovia.app.utils.GridRecyclerView;

import java.util.ArrayList;

public class PictureGalleryDetailActivity extends BaseActivity implements HTTPRequestCallBack {

    /**
     * Key shared by the intent extra and the fragment argument bundle.
     */
    private static final String EXTRA_PICTURE_GALLERY = "extraPictureGallery";
    private PictureGallery pictureGallery;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressView)
    CircularProgressView progressView;
    @BindView(R.id.rvPictures)
    GridRecyclerView rvPictures;
    PictureGalleryImagesRecyclerAdapter pictureGalleryImagesRecyclerAdapter;
    /**
     * This one list instance is given to the adapter and to the image viewer. It is always changed
     * in place with clear and addAll, never reassigned.
     */
    ArrayList<String> imageUrlList = new ArrayList<>();

    /**
     * Same routing as the news screen: the fragment route only when the parent fragment already
     * hosts R.id.pictureGalleryDetailFragment, otherwise an activity start.
     */
    public  static void navigate(BaseActivity activity, Fragment fragment, PictureGallery pictureGallery) {
        if(fragment != null && fragment.getChildFragmentManager().findFragmentById(R.id.pictureGalleryDetailFragment) != null) {
            PictureGalleryDetailFragment pictureGalleryDetailFragment = new PictureGalleryDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_PICTURE_GALLERY, pictureGallery);
            pictureGalleryDetailFragment.setArguments(bundle);
            fragment.getChildFragmentManager().beginTransaction().replace(R.id.pictureGalleryDetailFragment, pictureGalleryDetailFragment).commit();
        } else {
            Intent intent = new Intent(activity, PictureGalleryDetailActivity.class);
            intent.putExtra(EXTRA_PICTURE_GALLERY, pictureGallery);

            if(fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gallery_detail);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pictureGallery = getIntent().getParcelableExtra(EXTRA_PICTURE_GALLERY);

        // The title is set only for a non-null gallery, but loadGalleryDetails below still reads
        // its id.
        if (pictureGallery!= null){
            toolbar.setTitle(pictureGallery.getTitle());
        }
        imageUrlList.clear();
        rvPictures.setVisibility(View.VISIBLE);

        // 2 is the column count.
        rvPictures.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter receives imageUrlList itself, so later in-place changes plus
        // notifyDataSetChanged are enough to refresh the grid.
        pictureGalleryImagesRecyclerAdapter = new PictureGalleryImagesRecyclerAdapter(
                this,
                imageOnItemClickListener,
                imageUrlList
        );
        rvPictures.setAdapter(pictureGalleryImagesRecyclerAdapter);
        loadGalleryDetails();
    }

    /**
     * Sends the request with this activity as callback; results arrive in httpCallbackSuccess or
     * httpCallbackError.
     */
    private void loadGalleryDetails() {
        int id = pictureGallery.getId();
        GetPictureGalleryDetailRequest getPictureGalleryDetailRequest = new GetPictureGalleryDetailRequest(this,id);
        getPictureGalleryDetailRequest.send();
    }

    View.OnClickListener imageOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped cell's adapter position is both the index into imageUrlList and the
            // viewer's start page. For example, the third cell gives position 2 and opens the
            // viewer on the third URL.
            int position = rvPictures.getChildAdapterPosition(v);
            String previewImage = imageUrlList.get(position);
            new ImageViewer.Builder<String>(PictureGalleryDetailActivity.this, imageUrlList)
                    .setStartPosition(position)
                    .show();
        }
    };

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        // The cast is unconditional because this activity sends only this one request type.
        GetPictureGalleryDetailRequest galleryRequest = (GetPictureGalleryDetailRequest) request;
        PictureGalleryPictures response = galleryRequest.getResponseModel();

        // The URLs are stored on the gallery object first, and the grid list is then rebuilt from
        // the gallery.
        if(pictureGallery != null) {
            pictureGallery.setImageUrls(response.getImageUrls());

            imageUrlList.clear();
            imageUrlList.addAll(pictureGallery.getImageUrls());

            pictureGalleryImagesRecyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * On failure nothing changes, so the grid keeps whatever it already showed, which is empty on
     * first load.
     */
    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable error) {

    }

}
