/*
 * Shows one shop's address, contact actions and a map marker at its position. The shop is the
 * static currentShop, which updateShop sets before re-running init to refill the texts and rebind
 * the listeners. Because the field is static, every instance shows the same shop. onResume or
 * onDrawerClosed adds a child SupportMapFragment, and getMapAsync calls onMapReady, which places
 * the marker and camera. The App Indexing client connects in onStart and disconnects in onStop,
 * with a view action reported in between.
 */
package de.quarovia.app.fragments;

import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.models.Shop;
import de.quarovia.app.models.ShopInfoListItem;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class ShopDetailFragment extends ModuleFragment implements OnMapReadyCallback{

    /**
     * Set in onMapReady. While it is null, onResume requests the map again.
     */
    private GoogleMap map;
    /**
     * Created once in onResume and reused, but onDrawerClosed replaces it with whatever fragment
     * the container holds.
     */
    private SupportMapFragment mapFragment;
    /**
     * Shared by all instances and kept after they are destroyed. onMapReady dereferences it
     * without a check, so it must be set before the map is ready.
     */
    public static Shop currentShop;
    /**
     * Cast once in onCreateView and passed to Actions for the website, call, navigation and email
     * intents.
     */
    private BaseActivity mainActivity;

    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.tvZipCity)
    TextView tvZipCity;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvBranch)
    TextView tvBranch;
    @BindView(R.id.tvphoneNumber)
    TextView tvphoneNumber;

    @BindView(R.id.ivWebsite)
    ImageView ivWebsite;
    @BindView(R.id.ivEmail)
    ImageView ivEmail;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.ivNavigation)
    ImageView ivNavigation;

    @BindView(R.id.layoutWebsite)
    LinearLayout layoutWebsite;
    @BindView(R.id.layoutEmail)
    LinearLayout layoutEmail;
    @BindView(R.id.layoutCall)
    LinearLayout layoutCall;
    @BindView(R.id.layoutNavigation)
    LinearLayout layoutNavigation;


    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    /**
     * Name of the indexed item. No code here changes it from "".
     */
    private String title = "";

    public ShopDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_shop_detail, container, false);

        mainActivity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        // Runs after binding because it writes to the bound views. Without a current shop, the
        // views keep their layout defaults and get no listeners.
        init();

        // The client is built with each new view, so onCreateView must run before onStart, which
        // the fragment lifecycle guarantees.
        client = new GoogleApiClient.Builder(getContext()).addApi(AppIndex.API).build();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initButtonColors();


        // The loading indicator comes from ModuleFragment; this screen has nothing to load.
        loadingIndicator.hide();
    }

    private void initButtonColors(){

        // LightingColorFilter computes each channel as src*mul/255 + add, capped at 255. With both
        // set to the primary colour p, a black pixel becomes p and a white one becomes min(255,
        // 2p). For example, with p = 200 a pixel of 0 becomes 200 and a pixel of 255 becomes 255.
        ivWebsite.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(getContext()), Utils.getPrimaryColor(getContext())));
        ivCall.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(getContext()), Utils.getPrimaryColor(getContext())));
        ivEmail.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(getContext()), Utils.getPrimaryColor(getContext())));
        ivNavigation.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(getContext()), Utils.getPrimaryColor(getContext())));
    }

    private void init(){
        if(currentShop != null) {
            tvBranch.setText(currentShop.getBranch());
            tvCompanyName.setText(currentShop.getName());
            // The street and house number are joined with a space, and the next line joins the zip
            // code and town the same way.
            tvStreet.setText(currentShop.getStreet() + " " + currentShop.getHousenumber());
            tvZipCity.setText(currentShop.getZipCode() + " " + currentShop.getTown());
            tvphoneNumber.setText(currentShop.getPhone());

            // Only non-empty fields are added, in the order phone, street, website, email, branch,
            // town. isEmpty() requires each getter to return non-null.
            ArrayList<ShopInfoListItem> shopInfoList = new ArrayList<>();


            if(!currentShop.getPhone().isEmpty()) {
                shopInfoList.add(new ShopInfoListItem(R.drawable.ic_phone, currentShop.getPhone(), ShopInfoListItem.TYPE_PHONE));
            }

            if(!currentShop.getStreet().isEmpty()) {
                shopInfoList.add(new ShopInfoListItem(R.drawable.ic_location, currentShop.getStreet(), ShopInfoListItem.TYPE_ADDRESS));
            }
            if(!currentShop.getWebsite().isEmpty()) {
                shopInfoList.add(new ShopInfoListItem(R.drawable.ic_web_site, currentShop.getWebsite(), ShopInfoListItem.TYPE_WEBSITE));
            }
            if(!currentShop.getEmail().isEmpty()) {
                shopInfoList.add(new ShopInfoListItem(R.drawable.ic_email, currentShop.getEmail(), ShopInfoListItem.TYPE_EMAIL));
            }
            if(!currentShop.getBranch().isEmpty()) {
                shopInfoList.add(new ShopInfoListItem(R.drawable.ic_home, currentShop.getBranch(), ShopInfoListItem.TYPE_BRANCH));
            }
            if(!currentShop.getTown().isEmpty()) {
                shopInfoList.add(new ShopInfoListItem(R.drawable.ic_city, currentShop.getTown(), ShopInfoListItem.TYPE_CITY));
            }

            // The listeners read currentShop at click time, so they act on whichever shop is
            // current when tapped.
            layoutWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Actions.openLinkInBrowser(currentShop.getWebsite(), mainActivity);
                }
            });

            layoutCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Actions.startPhoneCall(currentShop.getPhone(), mainActivity);
                }
            });

            layoutNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentShop.getPosition();
                    // The query has the form "street housenumber, zip town".
                    Actions.startNavigationFromQuery(currentShop.getStreet() + " " + currentShop.getHousenumber() + ", " + currentShop.getZipCode() + " " + currentShop.getTown(), mainActivity);
                }
            });

            layoutEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Actions.sendEmail(currentShop.getEmail(), mainActivity);
                }
            });


        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.setPadding(10, 0, 0, 375);
        // The marker is titled with the shop name and its info window opens at once.
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .title(currentShop.getName())
                .position(currentShop.getPosition())
                .visible(true));
        marker.showInfoWindow();
        // The camera jumps to the shop's position without animating.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentShop.getPosition(), 13));
    }

    /**
     * Builds a fresh view action on each call; onStart and onStop each build one with the same
     * name.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName(title)
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client connects before indexing starts. onStop ends the action and then disconnects,
        // in reverse order.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while no map has arrived: the child map fragment is created on first resume, and
        // the map is requested again on each resume.
        if (map == null) {
            if(mapFragment == null) {
                FragmentManager fm = getChildFragmentManager();
                mapFragment = SupportMapFragment.newInstance();
                // The commit is asynchronous, so getMapAsync is called on the new instance before
                // it is attached.
                fm.beginTransaction().replace(R.id.shopmapFragment, mapFragment).commit();
            }
            mapFragment.getMapAsync(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest httpObject) {

    }

    public void updateShop(Shop pShop){
        // Being static, this changes the shop seen by every instance, not just this one.
        currentShop = pShop;
        init();
    }

    @Override
    public void onDrawerClosed(View view) {
        // Takes the fragment actually in the container. A new one is created, and the map
        // requested, only if the container holds none.
        FragmentManager fm = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fm.findFragmentById(
                R.id.shopmapFragment);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.shopmapFragment, mapFragment).commit();

            mapFragment.getMapAsync(this);
        }
    }



}
