/*
 * Lists the products of one category and reloads them on swipe-to-refresh. onCreate fills the list
 * from a ProductList and ProductCategory passed as intent extras under "productlist" and
 * "category"; both are dereferenced, so the intent must carry them. A refresh sends a request by
 * category; httpCallbackSuccess empties the shared products list and then re-adds each item with
 * an insert notification so the animator slides it in. When the layout also holds a detail
 * fragment, onPostCreate and each successful refresh show the first product there via
 * ProductDetailActivity.navigate.
 */
package de.quarovia.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.adapters.ProductListRecyclerAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.models.ProductList;
import de.quarovia.app.models.ProductOverview;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetProductListByCategoryRequest;
import de.quarovia.app.utils.Indicators.CustomIndicator;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class ProductListActivity extends BaseActivity implements HTTPRequestCallBack {

    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.products_recycler_view)
    RecyclerView products_recycler_view;
    /**
     * The same list instance is given to the adapter and later cleared and refilled in
     * httpCallbackSuccess, so changes here must be followed by adapter notifications.
     */
    private ArrayList<ProductOverview> products = new ArrayList<>();
    private ProductListRecyclerAdapter productListRecyclerAdapter;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by the request's category after each successful load.
     */
    private ProductCategory productCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);

        // Set Toolbar
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loading Indicator
        loadingIndicator.setIndicator(new CustomIndicator());

        // SwipeToRefresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts();
            }
        });

        ProductList productList = getIntent().getParcelableExtra("productlist");
        productCategory = getIntent().getParcelableExtra("category");
        toolbar.setTitle(productCategory.getName());
        products = productList.getProducts();

        // Products List
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        products_recycler_view.setLayoutManager(linearLayoutManager);
        productListRecyclerAdapter = new ProductListRecyclerAdapter(this, null, this, products, productCategory);
        products_recycler_view.setAdapter(productListRecyclerAdapter);

        //Decide how the items move on the recyclerview
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        animator.setSupportsChangeAnimations(false);
        products_recycler_view.setHasFixedSize(true);
        products_recycler_view.setItemAnimator(animator);
        // Each inserted row animates for 500 ms.
        products_recycler_view.getItemAnimator().setAddDuration(500);

        productListRecyclerAdapter.resetLastSelectedHolder();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A detail fragment in this layout means two-pane mode, so the first product is shown
        // beside the list; an empty list skips this.
        if (getSupportFragmentManager().findFragmentById(R.id.productDetailFragment) != null) {
            if (products.size() > 0) {
                ProductDetailActivity.navigate(this, null, this, products.get(0),productCategory);
            }
        }
        linearLayoutManager.scrollToPosition(0);
        loadingIndicator.hide();
    }


    /**
     * Without a category there is nothing to request, so the refresh spinner is stopped right away
     * instead of staying on.
     */
    private void loadProducts() {
        if (productCategory == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        GetProductListByCategoryRequest request = new GetProductListByCategoryRequest(productCategory, this);
        // The category id is attached to the request as its tag.
        request.setTag(productCategory.getId());
        request.send();


    }

    @Override
    public void httpCallbackSuccess(BaseRequest baseRequest) {
        swipeRefreshLayout.setRefreshing(false);
        productListRecyclerAdapter.resetLastSelectedHolder();
        GetProductListByCategoryRequest request = (GetProductListByCategoryRequest) baseRequest;
        ProductList responseModel = (ProductList) request.getResponseModel();
        productCategory = request.getProductCategory();
        // Clearing and notifying first removes the old rows, so the inserts below animate into an
        // empty list.
        if (!products.isEmpty()) {
            products.clear();
            productListRecyclerAdapter.notifyDataSetChanged();
        }
        // Each product is added and announced at its own index, e.g. 3 products give inserts at 0,
        // 1 and 2, each sliding in with the animator.
        for (int i = 0; i < responseModel.getProducts().size(); i++) {
            products.add(responseModel.getProducts().get(i));
            productListRecyclerAdapter.notifyItemInserted(i);

        }
        // In two-pane mode the detail pane follows the refreshed list and shows its new first
        // product.
        if (getSupportFragmentManager().findFragmentById(R.id.productDetailFragment) != null) {
            if (responseModel.getProducts().size() > 0) {
                ProductDetailActivity.navigate(this, null, this, responseModel.getProducts().get(0), productCategory);
            }
        }
        linearLayoutManager.scrollToPosition(0);
    }

    @Override
    public void httpCallbackError(BaseRequest baseRequest, int statusCode, Throwable error) {
        swipeRefreshLayout.setRefreshing(false);

    }
}
