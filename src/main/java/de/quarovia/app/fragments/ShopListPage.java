package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.tonicartos.superslim.LayoutManager;

import de.quarovia.app.R;
import de.quarovia.app.adapters.ShopListAdapter;
import de.quarovia.app.models.Shop;

import java.util.ArrayList;

/**
 * Class differentiates between Tab according position integer value
 */
public class ShopListPage extends PageParentFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressView)
    CircularProgressView progressView;

    Context context;
    public final int SORT_BY_NAME = 0;
    public final int SORT_BY_ZIP_CODE = 1;
    /**
     * Set only through newInstance and not kept in the arguments, so a page the fragment manager
     * restores has none; onViewCreated reports to getParentFragment(), the same ShopListFragment.
     */
    private ShopListFragment parentFragment;
    private ShopListAdapter mAdapter;

    private ArrayList<Shop> shopList = new ArrayList<>();

    /**
     * Method sets defined parameters WITHOUT using SharedPreferences
     * @param parentFragment variable value, in which ShopListFragment as ViewPager - inner View is defined
     * @return newly defined object instance as ShopListPage fragment
     */
    public static ShopListPage newInstance(ShopListFragment parentFragment, String name, int sort) {
        // The title and the sort order go into the arguments, where getTitle and
        // initRecyclerViewWithLoadedData read them.
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("sort", sort);

        ShopListPage fragment = new ShopListPage();
        fragment.parentFragment = parentFragment;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_shop_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();

        // The binding and the layout manager must be in place before the parent is notified,
        // because the parent may call setShopList straight away.
        ButterKnife.bind(this, view);

        showBusyState();

        LayoutManager layoutManager = new LayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The parent is notified last because onChildTabViewLoaded can fill this page
        // synchronously.
        ((ShopListFragment) getParentFragment()).onChildTabViewLoaded(this);
    }

    public void showBusyState() {
        // Unlike clearBusyState this has no null check, so call it only after the view is bound.
        progressView.startAnimation();
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Method hides progressView and resets its animation
     */
    public void clearBusyState() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
            progressView.resetAnimation();
        }
    }

    /**
     * Method clears current shop list
     */
    public void clearShopList(){
        // This is the same list the current adapter displays.
        shopList.clear();
    }

    /**
     * Method resets list and adds already sorted value in it
     * @param list value, that is already sorted - calls the sort method in ShopListFragment by SORT value integer
     */
    public void setShopList(ArrayList<Shop> list) {
        shopList.clear();
        // Copies the entries into this page's own list, so the adapter never holds the caller's
        // list.
        shopList.addAll(list);
        initRecyclerViewWithLoadedData();
        clearBusyState();
    }

    /**
     * Method sets RecyclerView's Adapter with the loaded shop list
     */
    private void initRecyclerViewWithLoadedData() {
        // getInt returns 0 when the key is missing, which selects the name layout.
        int sort = getArguments().getInt("sort");

        // header display flags of the SuperSlim layout, depending on the sort order
        ShopListAdapter adapter = new ShopListAdapter(getActivity(), sort == SORT_BY_NAME ? 18 : 1, shopList, sort == SORT_BY_NAME);
        // The name tab uses header flags 18 and fixed margins. The zip code tab uses 1 and no
        // fixed margins. The constructor receives the same values.
        adapter.setHeaderDisplay(sort == SORT_BY_NAME ? 18 : 1);
        adapter.setMarginsFixed(sort == SORT_BY_NAME);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("name");
    }
}
