/*
 * Lists picture galleries vertically with a slide-in animation. loadData sends a gallery list
 * request. handleHttpCallbackSuccess replaces the adapter's contents with the response item by
 * item. When a detail fragment is present as a child, it then opens the first gallery, and it
 * finally scrolls back to the top. pictureGalleryList is the instance
 * PictureGalleryRecyclerAdapter holds, so each change to it is paired with an adapter
 * notification.
 */
package de.quarovia.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.PictureGalleryDetailActivity;
import de.quarovia.app.adapters.PictureGalleryRecyclerAdapter;
import de.quarovia.app.models.PictureGallery;
import de.quarovia.app.models.PictureGalleryList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetPictureGalleryListRequest;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class PictureGalleryFragment extends ModuleFragment {

    // region Private fields

    private ArrayList<PictureGallery> pictureGalleryList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private PictureGalleryRecyclerAdapter pictureGalleryRecyclerAdapter;
    private BaseActivity context;

    // endregion

    // region Views
    @BindView(R.id.picture_gallery_recycler_view)
    RecyclerView picture_gallery_recycler_view;
    // endregion

    // region Lifecycle methods

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drawer_picture_gallery_list, container, false);

        context = (BaseActivity) view.getContext();

        ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        picture_gallery_recycler_view.setLayoutManager(linearLayoutManager);
        pictureGalleryRecyclerAdapter = new PictureGalleryRecyclerAdapter(context, this, pictureGalleryList);
        picture_gallery_recycler_view.setAdapter(pictureGalleryRecyclerAdapter);

        // slide new items in with a slight overshoot
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        // With change animations off, rebinding a row does not cross-fade it; each insert in
        // handleHttpCallbackSuccess plays the 500 ms slide-in.
        animator.setSupportsChangeAnimations(false);
        picture_gallery_recycler_view.setHasFixedSize(true);
        picture_gallery_recycler_view.setItemAnimator(animator);
        picture_gallery_recycler_view.getItemAnimator().setAddDuration(500);

        return view;
    }

    // endregion

    // region Data loading

    @Override
    protected void loadData() {
        new GetPictureGalleryListRequest(this).send();
    }

    // endregion

    // region Http callback

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest baseRequest) {
        // The only request this fragment sends is GetPictureGalleryListRequest, so each response
        // is cast to it.
        GetPictureGalleryListRequest pictureGalleryListRequest = (GetPictureGalleryListRequest) baseRequest;

        // Existing items are dropped with a full notification, so the inserts start at position 0
        // of an empty adapter.
        if (!pictureGalleryList.isEmpty()) {
            pictureGalleryList.clear();
            pictureGalleryRecyclerAdapter.notifyDataSetChanged();
        }

        ArrayList<PictureGallery> pictureGalleryArrayList = pictureGalleryListRequest.getResponseModel().getPictureGalleryArrayList();
        for (int i = 0; i < pictureGalleryArrayList.size(); i++) {
            // One notification per item lets the animator slide each row in.
            pictureGalleryList.add(pictureGalleryArrayList.get(i));
            pictureGalleryRecyclerAdapter.notifyItemInserted(i);
        }

        // isAdded() is checked first because getChildFragmentManager throws IllegalStateException
        // on a fragment that is not attached to an activity, which can happen when a response
        // arrives late. An empty response opens nothing.
        if (isAdded() && getChildFragmentManager().findFragmentById(R.id.pictureGalleryDetailFragment) != null) {
            if (pictureGalleryArrayList.size() > 0) {
                PictureGalleryDetailActivity.navigate((BaseActivity) getActivity(), this, pictureGalleryArrayList.get(0));
                pictureGalleryRecyclerAdapter.resetLastSelectedHolder();
            }
        }

        // scroll to first element of the list
        linearLayoutManager.scrollToPosition(0);
        // Reported after every list response, empty ones included.
        setLoadedContentFirstTime(true);
    }

    // endregion

}
