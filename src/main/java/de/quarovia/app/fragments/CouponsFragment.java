/*
 * Shows the coupon list in an animated vertical RecyclerView. onCreateView binds the views and
 * attaches an adapter that shares the coupons list, and loadData sends a GetCoupons request.
 * handleHttpCallbackSuccess then replaces the list contents with the response items. It notifies
 * the adapter once for each inserted item so the slide-in animation plays for each one. The list
 * must only change through that callback, followed by matching notify calls, because the adapter
 * reads the same instance.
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
import de.quarovia.app.adapters.CouponsRecyclerAdapter;
import de.quarovia.app.models.Coupon;
import de.quarovia.app.models.CouponItemList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetCoupons;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class CouponsFragment extends ModuleFragment {

    BaseActivity context;
    @BindView(R.id.coupons_recycler_view) RecyclerView coupons_recycler_view;

    private CouponsRecyclerAdapter couponsRecyclerAdapter;
    /**
     * The adapter holds this exact instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    ArrayList<Coupon> coupons = new ArrayList<Coupon>();


    public CouponsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer_coupons, container, false);
        // The cast requires the hosting activity to be a BaseActivity; any other host throws
        // ClassCastException.
        context = (BaseActivity)rootView.getContext();
        ButterKnife.bind(this, rootView);

        // The fragment can outlive its view, so old items are dropped before the new adapter is
        // built; no notify call is needed because no adapter is attached yet.
        coupons.clear();
        coupons_recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        couponsRecyclerAdapter = new CouponsRecyclerAdapter(context, this, coupons);
        coupons_recycler_view.setAdapter(couponsRecyclerAdapter);

        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        coupons_recycler_view.setItemAnimator(animator);
        // New rows slide in over 500 ms with an overshoot of tension 1.
        coupons_recycler_view.getItemAnimator().setAddDuration(500);

        return rootView;
    }

    @Override
    protected void loadData() {
        new GetCoupons(this).send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        // An exact class match, so a subclass of GetCoupons would be ignored.
        if(request.getClass() == GetCoupons.class)
        {
            // Clearing first turns a reload into a replacement; with an empty list nothing is
            // cleared or notified.
            if(!coupons.isEmpty()) {
                coupons.clear();
                couponsRecyclerAdapter.notifyDataSetChanged();
            }

            CouponItemList couponItemList = (CouponItemList)((GetCoupons)request).getResponseModel();
            ArrayList<Coupon> tempCoupons = couponItemList.getCouponItems();
            for (int i=0; i<tempCoupons.size(); i++)
            {
                coupons.add(tempCoupons.get(i));
                // Position i is correct because the list was emptied first: the third response
                // item, i = 2, lands at position 2.
                couponsRecyclerAdapter.notifyItemInserted(i);
            }

            setLoadedContentFirstTime(true);
        }
    }
}
