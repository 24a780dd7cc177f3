/*
 * Shows one shop's details, taken from the static currentShop field, which a caller must set
 * before this screen starts. onCreate binds the views, then init fills the text fields, tints the
 * four action icons, wires the toolbar back button and the website, call, navigation and email
 * rows to Actions helpers, and asks the map fragment for its map. onMapReady then puts a titled
 * marker at the shop's position and zooms in there. onStart and onStop frame the visible time of
 * the screen with App Indexing start and end calls on the client built in onCreate.
 */
package de.quarovia.app.activity;

import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;

import de.quarovia.app.R;
import de.quarovia.app.models.Shop;
import de.quarovia.app.models.ShopInfoListItem;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class ShopDetailActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.shopToolbar)
    Toolbar shopToolbar;
    @BindView(R.id.ivWebsite)
    ImageView ivWebsite;
    @BindView(R.id.layoutWebsite)
    LinearLayout layoutWebsite;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.layoutCall)
    LinearLayout layoutCall;
    @BindView(R.id.ivEmail)
    ImageView ivEmail;
    @BindView(R.id.layoutEmail)
    LinearLayout layoutEmail;
    @BindView(R.id.ivNavigation)
    ImageView ivNavigation;
    @BindView(R.id.layoutNavigation)
    LinearLayout layoutNavigation;
    @BindView(R.id.tvBranch)
    TextView tvBranch;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.tvZipCity)
    TextView tvZipCity;
    @BindView(R.id.tvphoneNumber)
    TextView tvphoneNumber;

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop, so each start/end pair
     * of index calls runs on a connected client.
     */
    private GoogleApiClient client;
    /**
     * Static, so it outlives any one instance; init, the click listeners and onMapReady all read
     * it, and the listeners read it at click time rather than when they are set up.
     */
    public static Shop currentShop = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        init();
        // Built after init, but onStart always follows onCreate, so the client exists before
        // connect is called.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void init() {
        shopToolbar.setTitle(R.string.shop_detail_toolbar_title);

        // With no shop, only the toolbar title is set; no text, listeners or action bar are set
        // up, and the map is never requested, so onMapReady does not run.
        if (currentShop == null)
            return;

        tvBranch.setText(currentShop.getBranch());
        tvCompanyName.setText(currentShop.getName());
        // Joins the parts with one space, e.g. street "Hauptstr." and house number "5" give
        // "Hauptstr. 5"; the zip/city line is built the same way.
        tvStreet.setText(currentShop.getStreet() + " " + currentShop.getHousenumber());
        tvZipCity.setText(currentShop.getZipCode() + " " + currentShop.getTown());
        tvphoneNumber.setText(currentShop.getPhone());
        // With the primary color as both the multiply and the add term, each RGB channel ends up
        // at least at the primary's value, so the icon takes on that color; alpha is left as it
        // is.
        ivWebsite.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(this), Utils.getPrimaryColor(this)));
        ivCall.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(this), Utils.getPrimaryColor(this)));
        ivEmail.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(this), Utils.getPrimaryColor(this)));
        ivNavigation.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(this), Utils.getPrimaryColor(this)));

        // From Lollipop on, the window draws its own system bar backgrounds and the status bar is
        // made opaque again, so the app's theme color can show there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must come before getSupportActionBar, which has no toolbar to return until this call.
        setSupportActionBar(shopToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        shopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation just closes this screen and returns to the activity below it.
                finish();
            }
        });

        ArrayList<ShopInfoListItem> shopInfoList = new ArrayList<>();
        if (!currentShop.getPhone().isEmpty())
            shopInfoList.add(new ShopInfoListItem(R.drawable.ic_phone, currentShop.getPhone(), ShopInfoListItem.TYPE_PHONE));
        if (!currentShop.getStreet().isEmpty())
            shopInfoList.add(new ShopInfoListItem(R.drawable.ic_location, currentShop.getStreet(), ShopInfoListItem.TYPE_ADDRESS));
        if (!currentShop.getWebsite().isEmpty())
            shopInfoList.add(new ShopInfoListItem(R.drawable.ic_web_site, currentShop.getWebsite(), ShopInfoListItem.TYPE_WEBSITE));
        if (!currentShop.getEmail().isEmpty())
            shopInfoList.add(new ShopInfoListItem(R.drawable.ic_email, currentShop.getEmail(), ShopInfoListItem.TYPE_EMAIL));
        if (!currentShop.getBranch().isEmpty())
            shopInfoList.add(new ShopInfoListItem(R.drawable.ic_home, currentShop.getBranch(), ShopInfoListItem.TYPE_BRANCH));
        if (!currentShop.getTown().isEmpty())
            shopInfoList.add(new ShopInfoListItem(R.drawable.ic_city, currentShop.getTown(), ShopInfoListItem.TYPE_CITY));

        layoutWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Actions.openLinkInBrowser(currentShop.getWebsite(), ShopDetailActivity.this);
            }
        });

        layoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Actions.startPhoneCall(currentShop.getPhone(), ShopDetailActivity.this);
            }
        });

        layoutNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShop.getPosition();
                // Sends the full address as a free-text query, e.g. "Hauptstr. 5, 10115 Berlin",
                // instead of coordinates.
                Actions.startNavigationFromQuery(currentShop.getStreet() + " " + currentShop.getHousenumber() + ", " + currentShop.getZipCode() + " " + currentShop.getTown(), ShopDetailActivity.this);
            }
        });

        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Actions.sendEmail(currentShop.getEmail(), ShopDetailActivity.this);
            }
        });

        // The cast needs the layout's shopmap entry to be a MapFragment; getMapAsync calls
        // onMapReady later, once the map is ready.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.shopmap);
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching is caught, and returning false reports the touch
        // as not handled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);

        } catch (Exception ex) {
            // Drop the event if dispatching it throws.
            return false;
        }
    }
    
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Padding is in pixels: 10 on the left and 375 at the bottom, which moves the map's
        // working center and its controls up out of the bottom area.
        googleMap.setPadding(10, 0, 0, 375);
        googleMap.addMarker(
                new MarkerOptions()
                        .title(currentShop.getName())
                        .position(currentShop.getPosition())
                        .visible(true)).showInfoWindow();

        // Zoom 13 centers on the shop with the streets around it in view; the marker's info window
        // is already open from the line above.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentShop.getPosition(), 13));
    }

    /**
     * Builds a VIEW action marked completed for the detail page; it is rebuilt on each call, so
     * onStart and onStop pass equal actions to start and end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ShopDetail Page")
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

        client.connect();
        // Connects first, so the start call runs on a client that is already connecting.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Ends the indexing action before disconnecting, the reverse of the order in onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
