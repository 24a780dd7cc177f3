/*
 * Shows a two-column grid of the subcategories passed in the starting intent and drills down on
 * tap. A tap finds the category by its adapter position and sends a subcategory request or a
 * product-list request, depending on whether that category has subcategories, with a progress
 * spinner running in the meantime. On success the result opens a new instance of this activity for
 * the next level, or ProductListActivity with the products; an error only stops the spinner.
 */
package de.quarovia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;
import de.quarovia.app.adapters.RootProductCategoryRecyclerAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ProductCategories;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GenericRequest;
import de.quarovia.app.network.GetProductCategoryRequest;
import de.quarovia.app.network.GetProductListByCategoryRequest;
import de.quarovia.app.utils.GridRecyclerView;

import java.util.ArrayList;

public class SubProductCategoryActivity extends BaseActivity implements HTTPRequestCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressView)
    CircularProgressView progressView;
    @BindView(R.id.rvCategories)
    GridRecyclerView rvCategories;

    /**
     * Backs the adapter; the adapter positions reported by clicks index straight into this list.
     */
    ArrayList<ProductCategory> categoryList = new ArrayList<>();
    RootProductCategoryRecyclerAdapter categoriesRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_subcategories);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras must be present: getParcelableExtra returns null for a missing key, and the
        // calls on category and subCategories below would then throw.
        ProductCategories subCategories = getIntent().getParcelableExtra("subcategories");
        ProductCategory category = getIntent().getParcelableExtra("category");

        toolbar.setTitle(category.getName());

        // Cleared before filling, so the list holds only this level's subcategories.
        categoryList.clear();
        categoryList.addAll(subCategories.getProductCategories());
        rvCategories.setVisibility(View.VISIBLE);
        rvCategories.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter shares categoryList and uses groupOnItemClickListener, which is already set
        // because field initializers run before onCreate.
        categoriesRecyclerAdapter = new RootProductCategoryRecyclerAdapter(this, groupOnItemClickListener, categoryList);
        rvCategories.setAdapter(categoriesRecyclerAdapter);

    }

    public void onItemClickGroup(int position) {
        ProductCategory productCategory = categoryList.get(position);
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        GenericRequest productCategoryRequest;
        // Categories with children load the next category level; leaf categories load their
        // products instead.
        if (productCategory.isHasSubCategories()) {
            productCategoryRequest = new GetProductCategoryRequest(productCategory, this);
        } else {
            productCategoryRequest = new GetProductListByCategoryRequest(productCategory, this);
        }
        // Tags the request with the category id, so it can be told apart from other category
        // requests.
        productCategoryRequest.setTag(productCategory.getId());
        productCategoryRequest.send();
    }

    View.OnClickListener groupOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Turns the tapped child view into its adapter position, which matches its index in
            // categoryList.
            int position = rvCategories.getChildAdapterPosition(view);
            onItemClickGroup(position);
        }
    };

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        progressView.setVisibility(View.GONE);
        progressView.resetAnimation();

        // Compares exact classes, so only these two request types are handled here and subclasses
        // are not.
        if (request.getClass() == GetProductCategoryRequest.class) {
            GetProductCategoryRequest productCategoryRequest = (GetProductCategoryRequest) request;
            Intent intent = new Intent(this, SubProductCategoryActivity.class);
            // Uses the same extra keys that onCreate reads, so the new instance shows the next
            // level in the same way.
            intent.putExtra("subcategories", productCategoryRequest.getResponseModel());
            intent.putExtra("category", productCategoryRequest.getCategory());
            startActivity(intent);
        } else if (request.getClass() == GetProductListByCategoryRequest.class) {
            GetProductListByCategoryRequest productCategoryRequest = (GetProductListByCategoryRequest) request;
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra("productlist", productCategoryRequest.getResponseModel());
            intent.putExtra("category", productCategoryRequest.getProductCategory());
            startActivity(intent);
        }

    }

    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable e) {
        // On failure the spinner is stopped and the grid stays as it was, with no message shown.
        progressView.setVisibility(View.GONE);
        progressView.resetAnimation();

    }
}
