/*
 * Hosts the navigation drawer built from the cached menu and routes push-notification intents to
 * detail screens. onCreate binds views and installs the toolbar, then onPostCreate calls
 * Initialize, which builds the drawer, restores or picks a selection and applies the theme
 * colours. onNewIntent sends a read receipt for a notification and then either opens a product
 * screen directly or starts a news or store request. The result of that request arrives in
 * httpCallbackSuccess or httpCallbackError, and both callbacks hide the progress spinner. The
 * drawer field stays null while the cached menu is empty, and the spinner is shown instead.
 */
package de.quarovia.app.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mikepenz.materialdrawer.Drawer;

import de.quarovia.app.R;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.models.News;
import de.quarovia.app.models.PushNotification;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetMenuItems;
import de.quarovia.app.network.GetNewsDetail;
import de.quarovia.app.network.GetStoreDetail;
import de.quarovia.app.network.PostPushRead;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Prefs;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class MainActivity extends BaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, HTTPRequestCallBack {

    /**
     * Set in the constructor, so it refers to the most recently created instance; onDestroy
     * clears it while it still refers to the destroyed one.
     */
    public static MainActivity CurrentActivity;
    private static final int RC_BARCODE_CAPTURE = 9001;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9999;
    private static boolean tokenSent = false;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.toolbarLogo) public ImageView toolbarLogo;
    @BindView(R.id.progressView) CircularProgressView progressView;
    private DrawerUtils drawerUtils;

    /**
     * Null until Initialize finds at least one cached menu item; onNewIntent, onSaveInstanceState
     * and onBackPressed check it before use.
     */
    private Drawer drawer = null;
    public MainActivity(){
        CurrentActivity = this;
        Log.d("MAIN ACTIVITY", "CONSTRUCTOR");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        Fonts.loadFonts(this);

        setSupportActionBar(toolbar);
        drawerUtils = new DrawerUtils();
    }

    @Override
    protected void onDestroy() {
        // The identity check leaves the field alone if a newer instance was constructed before
        // this one is destroyed.
        if(CurrentActivity == this) CurrentActivity = null;
        super.onDestroy();
    }

    private void hideNavigationBar(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Called from onPostCreate, so the bound views and the support action bar set up in
        // onCreate already exist when the drawer is built.
        Initialize(savedInstanceState, false);
    }

    public void Initialize(Bundle savedInstanceState, boolean isNewLanguageIntent){
        ArrayList<ItemMenu> menuItems = GetMenuItems.getMenuFromCache(this);
        DrawerUtils.setMenuItems(menuItems);

        // An empty cached menu leaves drawer null and shows only the spinner. The drawer, its
        // header and the routing of the launching intent all require at least one item.
        if(menuItems.size() == 0){
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
        }else {
            drawer = drawerUtils.createCommonDrawer(this, toolbar, menuItems, savedInstanceState);

            createDrawerHeader();

            // Routes the launching intent too, so a notification that started the activity is
            // handled like one delivered later. A recreated activity routed it before; it only
            // forgets the last selection, so the restored entry loads again.
            if(savedInstanceState == null) {
                onNewIntent(getIntent());
            } else {
                DrawerUtils.lastSelectedMenuItem = null;
            }
        }

        // The position saved by onSaveInstanceState takes priority. Without it, setSelection takes
        // the first item's id as an identifier, unlike setSelectionAtPosition, which takes a list
        // index.
        if(savedInstanceState != null && savedInstanceState.containsKey("currentSection")) {
            int currentSection = savedInstanceState.getInt("currentSection");
            drawer.setSelectionAtPosition(currentSection);
        } else{
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if(menuItems.size() > 0) {
                drawer.setSelection(menuItems.get(0).getId().intValue());
            }
        }

        toolbar.setBackgroundColor(Utils.getPrimaryColor(this));

        // Status bar colour, navigation bar colour and task description exist only from Lollipop,
        // so older devices keep their defaults.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Utils.getPrimaryDarkColor(this));
            getWindow().setNavigationBarColor(Utils.getPrimaryDarkColor(this));

            String title = getString(R.string.app_name);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(title, icon, Utils.getPrimaryColor(this));
            setTaskDescription(taskDesc);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (drawer != null) {
            // saveInstanceState returns the bundle to keep, so its result replaces outState before
            // the position is added under the key that Initialize reads.
            outState = drawer.saveInstanceState(outState);
            outState.putInt("currentSection", drawer.getCurrentSelectedPosition());
        }

        super.onSaveInstanceState(outState);
        Log.d("MAIN ACTIVITY", "SAVE INSTANCE STATE");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent whose notification extra is 1 first returns the drawer to the first cached
        // menu item; without a drawer this step is skipped.
        if(intent.getIntExtra("notification", 0) == 1 && drawer != null){
            ArrayList<ItemMenu> menuItems = GetMenuItems.getMenuFromCache(this);
            if(menuItems.size() > 0) {
                DrawerUtils.lastSelectedMenuItem = null;
                drawer.setSelection(menuItems.get(0).getId().intValue());
            }
        }

        // Intents without a resource extra end here, including an ordinary launch intent routed
        // from Initialize.
        DrawerUtils.lastSelectedMenuItem = null;
        if(intent.getStringExtra("resource") == null){
            return;
        }
        PushNotification notification = PushNotification.notificationFromIntent(intent);
        /*
        From the PushNotification object we call the resource string and try to match it with Activities
        in the app.
         */

        new PostPushRead(MainActivity.this).send(notification.getPushId());

        // Matching ignores case. For products and news the target string is parsed as an integer,
        // and a non-numeric value throws NumberFormatException; store requests pass it on as a
        // string.
        if(notification.getResource().equalsIgnoreCase("ProductDetailActivity")){
            Intent i = new Intent(MainActivity.this, ProductDetailActivity.class);
            i.putExtra("product_id", Integer.parseInt(notification.getTarget()));
            startActivity(i);
        }else if(notification.getResource().equalsIgnoreCase("NewsDetail")){
            // The spinner stays visible until one of the two HTTP callbacks below hides it.
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            new GetNewsDetail(MainActivity.this, Integer.parseInt(notification.getTarget())).send();
        }else if(notification.getResource().equalsIgnoreCase("StoreDetail")){
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            new GetStoreDetail(MainActivity.this).send(notification.getTarget());
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer's current selection is used as a menu item id. Back is offered to DrawerUtils
        // only for a StoreOnMap entry, and the default back action is skipped only when
        // DrawerUtils returns true.
        ItemMenu clickedMenuItem = drawer == null ? null : DrawerUtils.getMenuItemById((int) drawer.getCurrentSelection());
        if(clickedMenuItem != null && clickedMenuItem.getModuleType() == ModuleType.StoreOnMap){
            if(drawerUtils.onBackPressed()){
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted permission request delivers empty results
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Only the first entry is checked.
            drawerUtils.onRequestPermissionsResult(requestCode, true);
        }else{
            // Any other outcome, including a denial, is passed on as false with the same request
            // code.
            drawerUtils.onRequestPermissionsResult(requestCode, false);
        }
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        progressView.setVisibility(View.GONE);
        progressView.resetAnimation();

        // The comparison uses exact classes, so a subclass of either request type matches neither
        // branch.
        if(request.getClass() == GetNewsDetail.class){
            News news = (News) ((GetNewsDetail) request).getResponseModel();
            NewsDetailActivity.navigate(MainActivity.this, null, news);
        }

        if(request.getClass() == GetStoreDetail.class){
            // The store is handed to ShopDetailActivity through its static field, not through the
            // intent.
            ShopDetailActivity.currentShop = ((GetStoreDetail) request).getResult();
            startActivity(new Intent(MainActivity.this, ShopDetailActivity.class));
        }
    }

    private void createDrawerHeader(){
        // Without a stored LOGO preference the drawer gets no header.
        if(Prefs.getString(this, "LOGO") == null) return;

        LayoutInflater inflater = getLayoutInflater();
        drawer.setHeader(inflater.inflate(R.layout.drawer_header, null));
    }

    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable throwable) {
        progressView.setVisibility(View.GONE);
        progressView.resetAnimation();
    }

    /**
     * Shows a resolution dialog when the problem is user-resolvable and otherwise finishes the
     * activity. Either way it returns false; it returns true only when Play services report
     * success.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("DemoApp", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

}
