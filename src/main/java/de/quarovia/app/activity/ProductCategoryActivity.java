/*
 * Shows a two-column grid of product categories parsed from the "json" extra. Tapping a cell sends
 * GetProductChildRequest for that category's id and shows a spinner. On success the response JSON
 * is passed on as a new "json" extra: to another ProductCategoryActivity when nextIsCategory is
 * true, otherwise to SubgroupActivity. Repeating this walks down the category tree one screen per
 * level.
 */
package de.quarovia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;
import de.quarovia.app.adapters.GroupListAdapter;
import de.quarovia.app.adapters.RootProductCategoryRecyclerAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ProductCategories;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetProductChildRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryActivity extends BaseActivity implements HTTPRequestCallBack {

    @BindView(R.id.lvGroup)
    ListView lvGroup;
    @BindView(R.id.progressView)
    CircularProgressView progressView;
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    RootProductCategoryRecyclerAdapter rootProductCategoryRecyclerAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ArrayList<ProductCategory> groupsList = new ArrayList<>();
    GroupListAdapter groupsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.fragment_catalog_title));
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is created over groupsList, which is filled later in this method.
        rvGroup.setVisibility(View.VISIBLE);
        rootProductCategoryRecyclerAdapter = new RootProductCategoryRecyclerAdapter(
                this,
                groupOnItemClickListener,
                groupsList
        );
        rvGroup.setAdapter(rootProductCategoryRecyclerAdapter);

        rvGroup.setLayoutManager(new GridLayoutManager(this, 2));

        // The categories to show come in the "json" extra, a /category/childs answer.
        ProductCategories categories = new ProductCategories();
        // If parsing fails, the stack trace is printed and the ProductCategories object is used
        // without the parsed response.
        try {
            categories.setJsonResponse(new JSONObject(getIntent().getStringExtra("json")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is filled after the adapter is attached but before the first layout pass, so no
        // notify call is made.
        groupsList.addAll(categories.getProductCategories());
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        // The spinner is stopped for any successful response, before its type is checked.
        progressView.setVisibility(View.GONE);
        progressView.resetAnimation();

        // Exact class comparison: a subclass of GetProductChildRequest would not be handled here.
        if (request.getClass() == GetProductChildRequest.class) {
            GetProductChildRequest getProductChildRequest = (GetProductChildRequest) request;
            if(getProductChildRequest.nextIsCategory()) {
                Intent intent = new Intent(ProductCategoryActivity.this, ProductCategoryActivity.class);
                // The raw response JSON is forwarded under the same "json" key that onCreate
                // reads, which lets the next screen parse it the same way.
                intent.putExtra("json", getProductChildRequest.getJSON());
                startActivity(intent);
            } else {
                Intent intent = new Intent(ProductCategoryActivity.this, SubgroupActivity.class);
                intent.putExtra("json", getProductChildRequest.getJSON());
                startActivity(intent);

            }


        }

    }

    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable error) {
        // On failure the spinner is stopped and the user stays on this screen.
        progressView.setVisibility(View.GONE);
        progressView.resetAnimation();
    }
    View.OnClickListener groupOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = rvGroup.getChildAdapterPosition(v);
            onItemClickGroup(position);
        }
    };
    /**
     * The position comes from the grid's adapter position and indexes groupsList directly. The
     * spinner runs until one of the callbacks stops it.
     */
    public void onItemClickGroup(int position) {
        Integer id = groupsList.get(position).getId();
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();

        GetProductChildRequest getProductChildRequest = new GetProductChildRequest(this);
        // Unlike the detail requests, this request takes the id in send rather than in its
        // constructor.
        getProductChildRequest.send(id);
    }
}
