/*
 * Hosts three gameboard pages (table, results and tours) in a ViewPager with a tab bar colored in
 * the app's primary color. Each page is created with newInstance(this), so it gets this fragment.
 * loadData and handleHttpCallbackSuccess are empty, so this fragment sends no request and handles
 * no response itself. It passes false to the ModuleFragment constructor.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.models.Shop;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class GameboardFragment extends ModuleFragment {

    Context context;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tabs) TabLayout tabs;

    //child fragments
    private GameboardTablePage tablePage;
    private GameboardResultsPage resultsPage;
    private GameboardToursPage toursPage;

    //field variables
    private ArrayList<Shop> shopList = null;
    private Boolean shopsByNameTabLoaded = false;
    private Boolean shopsByPlzTabLoaded = false;
    private Boolean shopListLoaded = false;


    public GameboardFragment() {
        super(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer_gameboard, container, false);
        context = rootView.getContext();
        ButterKnife.bind(this, rootView);

        tabs.setBackgroundColor(Utils.getPrimaryColor(context));

        // The order of this list is the order of the pages and their tabs: table, results, tours.
        ArrayList<PageParentFragment> pageFragments = new ArrayList<>();

        tablePage = GameboardTablePage.newInstance(this);
        pageFragments.add(tablePage);
        resultsPage = GameboardResultsPage.newInstance(this);
        pageFragments.add(resultsPage);
        toursPage = GameboardToursPage.newInstance(this);
        pageFragments.add(toursPage);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), pageFragments));

        // Builds one tab for each adapter page and keeps the selected tab and the current page in
        // step.
        tabs.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    protected void loadData() {}

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {}
}
