/*
 * Shows one product's details: pictures in a swipeable pager, its title, a horizontal strip of
 * info cards and a vertical list of sections. The static navigate method opens a product either by
 * replacing the detail fragment already shown in a two-pane layout or by starting this activity
 * with the same three keys as intent extras. The activity reads the category in onCreate and sends
 * the detail request in onPostCreate. httpCallbackSuccess then fills every view from the returned
 * Product, so the views stay empty until that callback runs.
 */
package de.quarovia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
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
import de.quarovia.app.fragments.PageParentFragment;
import de.quarovia.app.fragments.ProductDetailFragment;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Product;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.models.ProductOverview;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetProductDetailRequest;
import de.quarovia.app.utils.Indicators.CustomIndicator;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailActivity extends BaseActivity implements HTTPRequestCallBack {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerInfos)
    RecyclerView recyclerInfos;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.recyclerSections)
    RecyclerView recyclerSections;
    /**
     * Set only in httpCallbackSuccess; the tap listener reads it later to open the full-screen
     * viewer.
     */
    private Product product;
    @BindView(R.id.scrollMainLayout)
    RelativeLayout scrollMainLayout;
    @BindView(R.id.imagePager)
    ViewPager imagePager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;


    /**
     * These three keys are used both as fragment argument keys and as intent extra keys, so
     * ProductDetailFragment and onCreate/onPostCreate read the same names.
     */
    private final static String EXTRA_PRODUCT_ID = "product_id";
    private final static String EXTRA_PRODUCT_CATEGORY = "product_category";
    private final static String EXTRA_PRODUCT_OVERVIEW = "product_overview";
    PageAdapter adapter;

    /**
     * Picks the fragment manager from f first, then from productListActivity; if both are null,
     * manager stays null and the intent branch runs with activity. productOverview is dereferenced
     * in both branches, so it must not be null.
     */
    public static void navigate(BaseActivity activity, Fragment f, ProductListActivity productListActivity, ProductOverview productOverview, ProductCategory productCategory) {
        FragmentManager manager = null;
        Fragment detailFragment = null;
        if (f != null) {
            manager = f.getChildFragmentManager();
            detailFragment = manager.findFragmentById(R.id.productDetailFragment);
        } else if (productListActivity != null) {
            manager = productListActivity.getSupportFragmentManager();
            detailFragment = manager.findFragmentById(R.id.productDetailFragment);
        }

        // A non-null fragment at productDetailFragment means the calling layout is two-pane, so
        // the detail is swapped in place instead of opening a new screen.
        if (detailFragment != null) {
            ProductDetailFragment pdf = new ProductDetailFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_PRODUCT_ID, productOverview.getId());
            args.putParcelable(EXTRA_PRODUCT_OVERVIEW, productOverview);
            args.putParcelable(EXTRA_PRODUCT_CATEGORY, productCategory);
            pdf.setArguments(args);
            // replace removes whatever detail fragment was showing, so each call shows only the
            // newest product.
            manager.beginTransaction().replace(R.id.productDetailFragment, pdf)
                    .commit();
        } else {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra(EXTRA_PRODUCT_ID, productOverview.getId());
            intent.putExtra(EXTRA_PRODUCT_OVERVIEW, productOverview);
            intent.putExtra(EXTRA_PRODUCT_CATEGORY, productCategory);
            // The list activity, when given, starts the intent instead of activity.
            if (productListActivity != null) {
                productListActivity.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        }

    }

    private ProductCategory productCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);

        // Set Toolbar
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toolbar Title
        productCategory = getIntent().getParcelableExtra(EXTRA_PRODUCT_CATEGORY);
        // The category extra is optional; without it the toolbar keeps its default title.
        if (productCategory != null) {
            toolbar.setTitle(productCategory.getName());
        }


        // Loading Indicator
        loadingIndicator.setIndicator(new CustomIndicator());
        loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(this));
        // Hidden here and shown in onPostCreate once the request has been sent.
        loadingIndicator.hide();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A missing extra yields id 0, which is still sent as "0".
        Integer productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        // This activity is the callback, so the result arrives in httpCallbackSuccess or
        // httpCallbackError.
        GetProductDetailRequest productDetailRequest = new GetProductDetailRequest(productId.toString(), this);
        productDetailRequest.send();
        // Both callbacks hide the indicator again.
        loadingIndicator.smoothToShow();
    }

    @Override
    public void httpCallbackSuccess(BaseRequest baseRequest) {
        loadingIndicator.smoothToHide();
        // The cast holds because onPostCreate only ever sends a GetProductDetailRequest with this
        // activity as callback.
        GetProductDetailRequest request = (GetProductDetailRequest) baseRequest;
        product = (Product) request.getResponseModel();

        tvProductTitle.setText(product.getName());
        tvProductTitle.setBackgroundColor(Utils.getPrimaryColor(this));
        // The image pager is set up only when the product has pictures. Otherwise the pager keeps
        // its visibility from the layout.
        if (!product.getImageUrls().isEmpty()) {
            // One ImagePage per URL, in URL order, so pager position n shows image n.
            ArrayList<PageParentFragment> fragments = new ArrayList<>();
            for (String imageUrl : product.getImageUrls()) {
                fragments.add(ImagePage.newInstance(imageUrl));
            }

            if (getSupportFragmentManager() != null) {
                adapter = new PageAdapter(
                        this.getSupportFragmentManager(), fragments);
                imagePager.setAdapter(adapter);
                indicator.setViewPager(imagePager);
                imagePager.setVisibility(View.VISIBLE);
                // The dots only appear when there is something to swipe, e.g. 3 images show dots
                // while 1 image hides them.
                if (fragments.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }
                // onSingleTapConfirmed fires only for a tap that is not the start of a double tap;
                // it opens the full-screen viewer on the full URL list at the page currently
                // shown.
                final GestureDetector tapGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        new ImageViewer.Builder<>(ProductDetailActivity.this, product.getImageUrls())
                                .setStartPosition(imagePager.getCurrentItem())
                                .show();
                        return false;
                    }
                });

                imagePager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tapGestureDetector.onTouchEvent(event);
                        // Returning false leaves the event unconsumed, so the ViewPager still
                        // receives it and swiping keeps working while the detector only watches
                        // for taps.
                        return false;
                    }
                });

            }
        }



        // Product Informations
        recyclerInfos.setAdapter(new ViewInfosAdapter(this, product, Utils.getScreenWidth(this)));
        // Horizontal list of info cards; the adapter gets the screen width to size them.
        LinearLayoutManager infosLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerInfos.setLayoutManager(infosLayoutManager);
        infosLayoutManager.setAutoMeasureEnabled(true);
        recyclerInfos.requestLayout();

        // Product sections
        ProductSectionsListAdapter sectionsAdapter = new ProductSectionsListAdapter(this, product);
        recyclerSections.setAdapter(sectionsAdapter);
        LinearLayoutManager sectionsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerSections.setLayoutManager(sectionsLayoutManager);
        sectionsLayoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off so the sections list does not scroll by itself and the
        // surrounding layout scrolls it with the rest of the page.
        recyclerSections.setNestedScrollingEnabled(false);
        // Fixed size is off because the list's height depends on its content.
        recyclerSections.setHasFixedSize(false);
        recyclerSections.requestLayout();
    }

    @Override
    public void httpCallbackError(BaseRequest baseRequest, int statusCode, Throwable error) {
        loadingIndicator.smoothToHide();
    }
}
