/*
 * Lists the products of one category inside a module screen. The category comes from saved state
 * or from the menu item's payload. loadData sends a GetProductListByCategoryRequest tagged with
 * the category id. handleHttpCallbackSuccess then refills the products list in place, because the
 * adapter holds that same list, and notifies each insert so the slide-in animation plays. When a
 * product detail child fragment exists, the first product is also opened.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.ProductDetailActivity;
import de.quarovia.app.adapters.ProductListRecyclerAdapter;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.models.ProductList;
import de.quarovia.app.models.ProductOverview;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetProductListByCategoryRequest;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class ProductListFragment extends ModuleFragment {

    private Context context;

    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.products_recycler_view)
    RecyclerView products_recycler_view;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ProductListRecyclerAdapter productListRecyclerAdapter;

    private ProductCategory productCategory;
    /**
     * The same instance is handed to the adapter, so it must be changed in place, never replaced.
     */
    private ArrayList<ProductOverview> products = new ArrayList<>();

    public ProductListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer_product_list, container, false);
        this.context = rootView.getContext();
        ButterKnife.bind(this, rootView);
       
        
        // Saved state takes priority over the menu payload, so a recreated fragment keeps its
        // category. With neither, the category stays null and loadData returns without a request.
        if (savedInstanceState != null){
            productCategory = savedInstanceState.getParcelable("productCategory");
        }
        else if (getItemMenu() != null && getItemMenu().getPayload() != null){
            productCategory = (ProductCategory) getItemMenu().getPayload();
        }
        

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        products_recycler_view.setLayoutManager(linearLayoutManager);

        productListRecyclerAdapter = new ProductListRecyclerAdapter((BaseActivity) getActivity(), this,
                null, this.products, productCategory);
        products_recycler_view.setAdapter(productListRecyclerAdapter);

        // Change animations are off, so only insertions animate, sliding up with an overshoot.
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        animator.setSupportsChangeAnimations(false);
        // Fixed size means adapter updates do not resize the RecyclerView itself.
        products_recycler_view.setHasFixedSize(true);
        products_recycler_view.setItemAnimator(animator);
        products_recycler_view.getItemAnimator().setAddDuration(500);

        // Loading progress is shown by the swipe-refresh spinner, not by this indicator.
        loadingIndicator.hide();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView.
        outState.putParcelable("productCategory", productCategory);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void loadData(){

        // On a first selection this runs before onCreateView, so the payload is taken here too.
        if (this.productCategory == null && getItemMenu() != null)
            this.productCategory = (ProductCategory) getItemMenu().getPayload();

        // With no category, any running refresh spinner is stopped and nothing is sent. The null
        // check covers calls made before the views are bound.
        if (this.productCategory == null){
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            return;
        }

        GetProductListByCategoryRequest getProductListByCategoryRequest = new GetProductListByCategoryRequest(
                this.productCategory, this);
        // The request is tagged with the category id it was built for.
        getProductListByCategoryRequest.setTag(this.productCategory.getId());
        getProductListByCategoryRequest.send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest httpObject) {
        swipeRefreshLayout.setRefreshing(false);
        productListRecyclerAdapter.resetLastSelectedHolder();

        GetProductListByCategoryRequest request = (GetProductListByCategoryRequest) httpObject;
        ProductList response = (ProductList) request.getResponseModel();
        // The category is taken from the answered request, so the state follows the response that
        // actually arrived.
        this.productCategory = request.getProductCategory();

        // The old items are removed first, and only if there are any, so the inserts below start
        // again from index 0.
        if (!this.products.isEmpty()) {
            this.products.clear();
            productListRecyclerAdapter.notifyDataSetChanged();
        }

        // Each insert is notified at its own index so the animator slides every row in. For
        // example, 3 products give inserts at 0, 1 and 2.
        for (int i = 0; i < response.getProducts().size(); i++){
            this.products.add(response.getProducts().get(i));
            this.productListRecyclerAdapter.notifyItemInserted(i);
        }
        // The first product is opened only if a child fragment with id productDetailFragment
        // exists and the response holds at least one product.
        if (getChildFragmentManager().findFragmentById(R.id.productDetailFragment) != null && response.getProducts().size() >0){
            ProductDetailActivity.navigate((BaseActivity) getActivity(), this, null, response.getProducts().get(0),
                    productCategory);
        }

        // The list is scrolled back to the top so a refreshed list starts at its first product.
        linearLayoutManager.scrollToPosition(0);
        // Records in ModuleFragment that content has been loaded once.
        this.setLoadedContentFirstTime(true);
    }
}
