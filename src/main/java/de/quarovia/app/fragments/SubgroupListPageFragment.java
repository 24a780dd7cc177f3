/*
 * Shows the products of one subcategory in a vertical list, as a titled page of a pager.
 * newInstance stores the title and subcategory id in the arguments. Each onViewCreated sends a
 * GetProductBySubCategory request for that id, and this fragment is its callback. A success
 * replaces the model list and sets a new adapter; an error leaves the list as it was.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.quarovia.app.R;
import de.quarovia.app.adapters.ModelsRecyclerAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ModelObject;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetProductBySubCategory;

import java.util.ArrayList;

public class SubgroupListPageFragment extends PageParentFragment implements HTTPRequestCallBack {
    Context context;
    RecyclerView recyclerView;
    ModelsRecyclerAdapter adapter;
    /**
     * One list instance is reused; each success clears and refills it before it is handed to a new
     * adapter.
     */
    ArrayList<ModelObject> models = new ArrayList<>();

    /**
     * subCategoryId must not be null, because putInt unboxes it.
     */
    public static SubgroupListPageFragment newInstance(String title, Integer subCategoryId) {
        Bundle args = new Bundle();
        args.putString("name", title);
        args.putInt("id", subCategoryId);

        SubgroupListPageFragment fragment = new SubgroupListPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_subgroup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Each onViewCreated sends a request again, so recreating the view reloads the products.
        recyclerView.setHasFixedSize(true);

        // request products of the current subcategory id; the result arrives in httpCallbackSuccess
        GetProductBySubCategory productBySubCategory = new GetProductBySubCategory(this);
        productBySubCategory.getProduct(getArguments().getInt("id"));
    }

    @Override
    public String getTitle() {
        return getArguments().getString("name");
    }

    @Override
    public void httpCallbackSuccess(BaseRequest resultRequest) {
        // The cast assumes this fragment only receives results from GetProductBySubCategory.
        GetProductBySubCategory productBySubCategory = (GetProductBySubCategory) resultRequest;

        models.clear();
        models.addAll(productBySubCategory.getResult());

        // nastavime novu instanciu adaptera ked uspesne nadajneme do nej vsetky produkty
        adapter = new ModelsRecyclerAdapter(context, models);
        // Uses the context and RecyclerView captured in onViewCreated, so the response must arrive
        // after the view was created.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void httpCallbackError(BaseRequest resultRequest, int responseCode, Throwable e) {
        // nemusime nic robit tak nechame prazdnu metodu
    }
}
