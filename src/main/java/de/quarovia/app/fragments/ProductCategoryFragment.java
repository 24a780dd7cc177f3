/*
 * Shows product categories as a grid and walks down the category tree. loadData requests the
 * categories below the menu's payload category, or below none when the menu item is not a
 * ProductCategoryTree. A tap on a category requests its sub-categories when it has some and its
 * product list otherwise. Every request carries a category id as tag, and
 * handleHttpCallbackSuccess uses class and tag to pick the outcome. Tag 0 fills this grid, any
 * other category response opens SubProductCategoryActivity, and a product list opens
 * ProductListActivity.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.activity.ProductListActivity;
import de.quarovia.app.activity.SubProductCategoryActivity;
import de.quarovia.app.adapters.RootProductCategoryRecyclerAdapter;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.models.ProductCategories;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GenericRequest;
import de.quarovia.app.network.GetProductCategoryRequest;
import de.quarovia.app.network.GetProductListByCategoryRequest;
import de.quarovia.app.utils.GridRecyclerView;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class ProductCategoryFragment extends ModuleFragment {

    // region Private fields
    Context context;
    /**
     * Backs the adapter: the adapter holds this instance, and tap positions index it.
     */
    private ArrayList<ProductCategory> groupsList = new ArrayList<>();

    // endregion

    // region Adapters
    private RootProductCategoryRecyclerAdapter rootProductCategoryRecyclerAdapter;

    // endregion

    // region Views
    @BindView(R.id.rvGroup)
    GridRecyclerView rvGroup;

    // endregion

    // region Listeners
    View.OnClickListener groupOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter position of the tapped view indexes groupsList. A view animating in or
            // out has none.
            int itemPosition = rvGroup.getChildAdapterPosition(v);
            if (itemPosition != RecyclerView.NO_POSITION)
                onItemClickGroup(itemPosition);
        }
    };

    // endregion

    // region Lifecycle methods

    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drawer_productcategory, container, false);
        context = view.getContext();

        ButterKnife.bind(this, view);

        // Init group list
        rvGroup.setVisibility(View.VISIBLE);

        // Check orientation
        int orientation = context.getResources().getConfiguration().orientation;

        // Read once when the view is created. The grid gets one column unless the device is in
        // landscape, where it gets two.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            rvGroup.setLayoutManager(new GridLayoutManager(context, 1));
        } else {
            rvGroup.setLayoutManager(new GridLayoutManager(context, 2));
        }

        rootProductCategoryRecyclerAdapter = new RootProductCategoryRecyclerAdapter(context, groupOnItemClickListener, groupsList);
        rvGroup.setAdapter(rootProductCategoryRecyclerAdapter);

        // slide new items in with a slight overshoot
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        rvGroup.setItemAnimator(animator);
        rvGroup.getItemAnimator().setAddDuration(500);

        return view;
    }

    // endregion

    // region Business layer

    public void onItemClickGroup(int itemPosition) {

        ProductCategory clickedCategory = groupsList.get(itemPosition);

        loadingIndicator.show();

        GenericRequest request;

        // The branch picks the request type, which later decides the callback branch. The id tag
        // lets the callback tell this tap apart from a load tagged 0.
        if (clickedCategory.isHasSubCategories()) {
            request = new GetProductCategoryRequest(clickedCategory, this);
        } else {
            request = new GetProductListByCategoryRequest(clickedCategory, this);
        }

        request.setTag(clickedCategory.getId());
        request.send();

    }

    // endregion

    // region Data loading
    @Override
    protected void loadData() {

        ProductCategory productCategory = null;

        // Only a ProductCategoryTree menu item supplies a starting category; for any other module
        // type the request is sent with null and tagged 0.
        if (getItemMenu().getModuleType() == ModuleType.ProductCategoryTree) {
            productCategory = (ProductCategory) getItemMenu().getPayload();
        }

        GetProductCategoryRequest request = new GetProductCategoryRequest(productCategory, this);
        // Example: a plain category module gives tag 0, so the response fills this grid. A tree
        // item whose category has id 12 gives tag 12, so the response is handled like a tap and
        // opens SubProductCategoryActivity.
        request.setTag(productCategory == null ? 0 : productCategory.getId());
        request.send();
    }

    // endregion

    // region Http callback

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest baseRequest) {
        // Both send paths set an Integer tag, which this cast and unboxing require.
        int tag = (Integer) baseRequest.getTag();

        if (baseRequest.getClass() == GetProductCategoryRequest.class) {
            GetProductCategoryRequest request = (GetProductCategoryRequest) baseRequest;

            if (tag == 0) {
                // GetProductCategory from top of hierarchy. Populate root view from them.
                ArrayList<ProductCategory> productCategories = ((ProductCategories) request.getResponseModel()).getProductCategories();

                // Old entries are removed with a full notification, so the inserts below start at
                // position 0.
                if (!groupsList.isEmpty()) {
                    groupsList.clear();
                    rootProductCategoryRecyclerAdapter.notifyDataSetChanged();
                }

                for (int i = 0; i < productCategories.size(); i++) {
                    groupsList.add(productCategories.get(i));
                    // One insert notification per item, so the 500 ms slide-in animates each row.
                    rootProductCategoryRecyclerAdapter.notifyItemInserted(i);
                }

            } else {
                // Sub category was selected. Show its sub categories in a new activity.
                Intent intentSubCategory = new Intent(context, SubProductCategoryActivity.class);
                // The new activity receives the response model and the parent category under the
                // keys subcategories and category.
                intentSubCategory.putExtra("subcategories", request.getResponseModel());
                intentSubCategory.putExtra("category", request.getCategory());
                startActivity(intentSubCategory);
            }

            setLoadedContentFirstTime(true);

        } else if (baseRequest.getClass() == GetProductListByCategoryRequest.class) {
            GetProductListByCategoryRequest request = (GetProductListByCategoryRequest) baseRequest;

            Intent intent = new Intent(context, ProductListActivity.class);
            // productlist and category are the extra keys the product list screen receives.
            intent.putExtra("productlist", request.getResponseModel());
            intent.putExtra("category", request.getProductCategory());
            startActivity(intent);

            setLoadedContentFirstTime(true);
        }
    }

    // endregion

}
