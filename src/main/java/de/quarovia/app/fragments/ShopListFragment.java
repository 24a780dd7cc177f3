package de.quarovia.app.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.models.Shop;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetShopList;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.SortUtils;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

/**
 * Class defines ViewPager for ShopList
 */
public class ShopListFragment extends ModuleFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    BaseActivity context;

    private ShopDetailFragment shopDetailFragment;

    private ShopListPage shopsByNameTab;
    private ShopListPage shopsByPlzTab;

    private ArrayList<Shop> shopList = null;
    /**
     * The two tab flags and shopListLoaded together gate setShopsToShopListPages. The pages are
     * filled by whichever of the three events arrives last.
     */
    private Boolean shopsByNameTabLoaded = false;
    private Boolean shopsByPlzTabLoaded = false;
    private Boolean shopListLoaded = false;

    private boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DrawerUtils.getMenuItemByModuleType(ModuleType.StoreList);
        View rootView = inflater.inflate(R.layout.fragment_drawer_shop_list, container, false);

        context = (BaseActivity)rootView.getContext();

        ButterKnife.bind(this, rootView);

        tabs.setBackgroundColor(Utils.getPrimaryColor(context));

        ArrayList<PageParentFragment> fragments = new ArrayList<>();
        // Positions 0 and 1 match ShopListPage.SORT_BY_NAME and SORT_BY_ZIP_CODE, which choose
        // each page's adapter setup.
        shopsByNameTab = ShopListPage.newInstance(this, getString(R.string.shop_list_title_by_name), 0);
        fragments.add(shopsByNameTab);
        shopsByPlzTab = ShopListPage.newInstance(this, getString(R.string.shop_list_title_by_zip_code), 1);
        fragments.add(shopsByPlzTab);

        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments));
        tabs.setupWithViewPager(viewPager);

        return rootView;
    }

    /**
     * Called by a tab of the ViewPager once its view is loaded.
     * Shops list is set to each tab after fragment is loaded (method is public because method from tab is calling this method from parent)
     * @param referer reference fragment in ViewPager
     */
    public void onChildTabViewLoaded(ShopListPage referer){
        // zistit ktory uspesne sa nacital a urtbit jeho dalsi krok
        if (shopsByNameTab == referer) {
            shopsByNameTabLoaded = true;
        } else {
            // Any referer other than the name tab is counted as the zip code tab.
            shopsByPlzTabLoaded = true;
        }

        setShopsToShopListPages();
    }

    /**
     * Method passes the shop list, sorted for each tab, via
     * setShopList(ArrayList<Shop> list) method in ShopListPage
     */
    private void setShopsToShopListPages(){
        // Runs only once both tab views exist and the list has arrived. The flags stay true, so a
        // later load refills the pages as soon as its list arrives.
        if(shopsByNameTabLoaded && shopsByPlzTabLoaded && shopListLoaded){
            shopsByNameTab.setShopList(SortUtils.sortShopByName(shopList));
            shopsByPlzTab.setShopList(SortUtils.sortShopByZipCode(shopList));
        }
    }

    /**
     * Method calling prepared GetShopList class, setting callBack
     * to calling fragment and sending HTTP request to server and receiving response
     */
    @Override
    protected void loadData(){
        // Empties each page's backing list before the new request is sent.
        shopsByNameTab.clearShopList();
        shopsByPlzTab.clearShopList();

        GetShopList shopListRequest = new GetShopList(this, context);
        shopListRequest.send();
    }

    /**
     * HTTP request (class GetShopList for now), success
     * @param resultRequest is class extending BaseRequest (GetShopList in this example)
     */
    @Override
    protected void handleHttpCallbackSuccess(BaseRequest resultRequest) {
        // This is an exact class match, so a subclass of GetShopList is not handled here.
        if(resultRequest.getClass() == GetShopList.class) {
            GetShopList shopListRequest = (GetShopList) resultRequest;

            // With exactly one shop the tabs are skipped and the detail screen replaces this
            // fragment. shopListLoaded stays false in that case.
            if(shopListRequest.getResult().size() == 1){
                loadingIndicator.hide();

                shopDetailFragment = new ShopDetailFragment();
                shopDetailFragment.setItemMenu(getItemMenu());
                // Set before the commit, since ShopDetailFragment takes the shop from this static
                // field.
                ShopDetailFragment.currentShop = shopListRequest.getResult().get(0);
                context.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, shopDetailFragment).commit();
            } else {
                loadingIndicator.setVisibility(View.INVISIBLE);
                appBarLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);

                shopList = shopListRequest.getResult();
                shopListLoaded = true;
                setShopsToShopListPages();
            }
            // Set for both the single-shop result and the list result.
            dataLoaded = true;
        }
    }

    /**
     * HTTP request (class GetShopList for now), error
     * @param resultRequest is class extending BaseRequest (GetShopList in this example)
     */
    @Override
    public void httpCallbackError(BaseRequest resultRequest, int responseCode, Throwable e) {
        // clearBusyState checks progressView for null, so this also works for a tab whose view has
        // not been created yet.
        shopsByNameTab.clearBusyState();
        shopsByPlzTab.clearBusyState();

        super.httpCallbackError(resultRequest, responseCode, e);
    }
}
