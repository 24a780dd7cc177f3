/*
 * Shows the detail screen of one product. onCreateView binds the views, starts the loading
 * animation and calls loadProduct, which sends a GetProductDetailRequest with this fragment as its
 * callback. On success, httpCallbackSuccess fills in the title. It also builds an image pager that
 * opens a full-screen viewer on a single tap, and fills a horizontal info list and a vertical
 * section list. On error the connection-lost view appears, and its retry callback calls
 * loadProduct again, so loadProduct can run many times while the fragment lives.
 */
package de.quarovia.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.frescoimageviewer.ImageViewer;
import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.adapters.ImagePage;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.adapters.ProductSectionsListAdapter;
import de.quarovia.app.adapters.ViewInfosAdapter;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.models.Product;
import de.quarovia.app.models.ProductOverview;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetProductDetailRequest;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Indicators.CustomIndicator;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailFragment extends Fragment implements HTTPRequestCallBack, RetryWebserviceRequestOnClickListeners {

    /**
     * Keys of the arguments bundle. The overview parcel is read in onCreateView and the id in
     * loadProduct, where a missing id becomes 0.
     */
    private static final String EXTRA_PRODUCT_OVERVIEW = "product_overview";
    private static final String EXTRA_PRODUCT_ID = "product_id";

    @BindView(R.id.rlRootView)
    FrameLayout rlRootView;
    @BindView(R.id.llHorizontalSeperatorLine)
    LinearLayout llHorizontalSeperatorLine;
    @BindView(R.id.recyclerInfos)
    RecyclerView recyclerInfos;
    @BindView(R.id.recyclerSections)
    RecyclerView recyclerSections;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.imagePager)
    ViewPager imagePager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.vConnectionLost)
    ConnectionLostView vConnectionLost;
    /**
     * Set only when the product has images and the fragment is still added when the response
     * arrives.
     */
    private PageAdapter adapter;
    /**
     * Set by each successful response. The tap listener reads this field at tap time, so the
     * viewer always shows the latest loaded product's URLs.
     */
    private Product product;
    private ProductOverview productOverview;

    /**
     * Cached in onCreateView for the success callback's colours, fonts and adapters. The section
     * adapter casts it to Activity.
     */
    private Context context;

    public ProductDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ButterKnife.bind(this, fragmentView);
        this.context = getContext();
        // Starts hidden. Registering this fragment routes the view's Retry to
        // RetryWebserviceRequestOnClick.
        vConnectionLost.setVisibility(View.INVISIBLE);
        vConnectionLost.setOnClickListener(this);
        loadingIndicator.setIndicator(new CustomIndicator());
        loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(getActivity()));
        loadingIndicator.smoothToShow();

        // The try covers both reading the arguments and sending the request. If getArguments() is
        // null, the call throws, the exception is swallowed, no request goes out and the indicator
        // keeps spinning.
        try {
            this.productOverview = getArguments().getParcelable(EXTRA_PRODUCT_OVERVIEW);
            loadProduct();
        } catch (Exception e) {

        }

        return fragmentView;
    }

    private void loadProduct() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // A missing id falls back to 0, so the request is then sent for "0".
        Integer id = getArguments().getInt(EXTRA_PRODUCT_ID, 0);
        new GetProductDetailRequest(id.toString(), this).send();
    }

    @Override
    public void httpCallbackSuccess(BaseRequest httpObject) {
        loadingIndicator.smoothToHide();

        // The cast holds because the only request sent with this fragment as callback is a
        // GetProductDetailRequest.
        this.product = (Product) ((GetProductDetailRequest) httpObject).getResponseModel();

        tvProductTitle.setBackgroundColor(Utils.getPrimaryColor(context));
        tvProductTitle.setText(this.product.getName());
        tvProductTitle.setTypeface(Fonts.getRegular(context));

        // With no image URLs the pager and indicator are left untouched, and only the lists below
        // are filled.
        if (!this.product.getImageUrls().isEmpty()) {
            // One ImagePage per URL, in list order, so pager position i matches URL index i, which
            // setStartPosition relies on.
            ArrayList<PageParentFragment> fragmentList = new ArrayList<>();

            for (String imageUrl : this.product.getImageUrls()) {
                fragmentList.add(ImagePage.newInstance(imageUrl));
            }

            // The pager needs the child fragment manager, so it is set up only while the fragment
            // is added. The lists below are filled either way.
            if (this.isAdded() && getChildFragmentManager() != null) {
                adapter = new PageAdapter(getChildFragmentManager(), fragmentList);
                imagePager.setAdapter(adapter);
                indicator.setViewPager(imagePager);
                imagePager.setVisibility(View.VISIBLE);

                // Dots show only for several images. For example, 1 URL makes the indicator GONE
                // and 3 URLs make it VISIBLE.
                if (fragmentList.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }

                // The detector reports only confirmed single taps, so swiping between pages does
                // not open the full-screen viewer.
                final GestureDetector tapGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        new ImageViewer.Builder<>(getActivity(), product.getImageUrls())
                                .setStartPosition(imagePager.getCurrentItem())
                                .show();
                        // The onTouch listener ignores this value and always returns false itself.
                        return false;
                    }
                });

                imagePager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tapGestureDetector.onTouchEvent(event);
                        // Returning false lets the ViewPager still handle the event, so the
                        // detector only observes touches.
                        return false;
                    }
                });

            }
        }
        // ----- Recycler View Infos
        recyclerInfos.setAdapter(new ViewInfosAdapter(context, this.product, recyclerInfos.getMeasuredWidth()));
        // The info adapter above received recyclerInfos' measured width at this moment, which is 0
        // if the view has not been measured yet. Auto-measure lets the horizontal list size itself
        // to its items.
        LinearLayoutManager infosLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerInfos.setLayoutManager(infosLayoutManager);
        infosLayoutManager.setAutoMeasureEnabled(true);
        recyclerInfos.requestLayout();

        // ----- Recycler View Sections
        recyclerSections.setAdapter(new ProductSectionsListAdapter((Activity) context, this.product));
        LinearLayoutManager sectionsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerSections.setLayoutManager(sectionsLayoutManager);
        sectionsLayoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off, auto-measure on and no fixed size, the section list measures
        // to the full height of its content instead of scrolling on its own.
        recyclerSections.setNestedScrollingEnabled(false);
        recyclerSections.setHasFixedSize(false);
        recyclerSections.requestLayout();

        // The separator appears only once product content has been filled in.
        llHorizontalSeperatorLine.setVisibility(View.VISIBLE);
    }

    /**
     * A failed load hides the indicator and shows the connection-lost view, whose Retry loads again.
     */
    @Override
    public void httpCallbackError(BaseRequest request, int statusCode, Throwable e) {
        loadingIndicator.smoothToHide();
        vConnectionLost.show();
    }

    @Override
    public void RetryWebserviceRequestOnClick() {
        // loadProduct makes the indicator visible again before the new request is sent.
        vConnectionLost.hide();
        loadProduct();
    }
}
