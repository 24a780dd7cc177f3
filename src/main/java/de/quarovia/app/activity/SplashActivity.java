/*
 * Startup screen that loads menu data before moving on to the main screen. Outside demo mode,
 * onPostCreate shows a spinner and calls loadMenu; in demo mode AppSelectionActivity opens first,
 * and the barcode it returns sets the application token before loadMenu runs. The requests chain
 * through httpCallbackSuccess: the optional category tree, then menu items, then token
 * registration and push status, after which the handler opens LoginActivity or MainActivity
 * according to Config.Force_Login. Any request error shows ConnectionLostView, whose retry click
 * starts again from loadMenu.
 */
package de.quarovia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;
import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.ProductCategories;
import de.quarovia.app.models.PushStatusList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetMenuItems;
import de.quarovia.app.network.GetProductCategoryMenuItemTreeRequest;
import de.quarovia.app.network.GetPushStatus;
import de.quarovia.app.network.PostAppInstallation;
import de.quarovia.app.network.PostRegisterGCM;
import de.quarovia.app.utils.Config;
import de.quarovia.app.utils.Prefs;
import de.quarovia.push.PushService;

public class SplashActivity extends BaseActivity implements HTTPRequestCallBack, RetryWebserviceRequestOnClickListeners {

    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    public static final int RC_BARCODE_CAPTURE = 9001;
    public static final int RC_LOGIN = 9002;
    private ProductCategories productCategories = null;
    private ConnectionLostView connectionLostView;

    /**
     * The no-argument Handler attaches to the looper of the thread that creates it, which is the
     * main thread during field setup, so handleMessage can touch views even when the message comes
     * from another thread; the message's content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ((AVLoadingIndicatorView) findViewById(R.id.loadingIndicator)).hide();
            // With forced login, LoginActivity is started for a result, and onActivityResult opens
            // MainActivity once it returns, whatever its result code.
            if (Config.Force_Login) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivityForResult(intent, RC_LOGIN);
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        connectionLostView = (ConnectionLostView) findViewById(R.id.vConnectionLost);
        connectionLostView.setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Demo mode waits for a scanned application token before any menu request is sent.
        if (!Config.IS_DEMO) {
            ((AVLoadingIndicatorView) findViewById(R.id.loadingIndicator)).show();
            loadMenu();
        } else {
            launchBarcodeActivity();
        }
    }

    private void launchLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, RC_LOGIN);
    }

    private void launchBarcodeActivity() {
        Intent intent = new Intent(this, AppSelectionActivity.class);
        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from login, including cancel, leads on to MainActivity and closes the splash.
        if(requestCode == RC_LOGIN){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }else if (requestCode == RC_BARCODE_CAPTURE) {
            // No data, for example after pressing back, reopens the selection, so the splash never
            // goes on without a barcode.
            if (data == null) {
                launchBarcodeActivity();
                return;
            }
            if (requestCode == RC_BARCODE_CAPTURE) {

                Barcode barcode = data.getParcelableExtra("Barcode");

                // The barcode's raw text becomes the application token used by the menu requests
                // that follow.
                Config.setApplicationTokenFromQrCode(barcode.rawValue);

                data.getExtras();
                loadMenu();
            }
        }
    }

    private void loadMenu(){
        // Either fetches the category tree first, whose success then requests the menu items, or
        // requests the menu items directly.
        if (Config.Show_Product_Categories_In_Drawer) {
            GetProductCategoryMenuItemTreeRequest subCategoryRequest = new GetProductCategoryMenuItemTreeRequest(this);
            subCategoryRequest.send();
        } else {
            GetMenuItems getMenuItems = new GetMenuItems(this);
            getMenuItems.send(this);
        }
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        // The three checks are independent ifs, but each request class matches only one of them,
        // so each response moves the chain on by exactly one step.
        if (request instanceof GetProductCategoryMenuItemTreeRequest) {
            productCategories = (ProductCategories) (((GetProductCategoryMenuItemTreeRequest) request).getResponseModel());
            // Caches the raw JSON of the tree in preferences under a fixed key, to be read later
            // without a new request.
            Prefs.putString(this, "MENU_ITEM_PRODUCT_CATEGORY_TREE_CACHE", productCategories.getJsonResponseString());
            GetMenuItems getMenuItems = new GetMenuItems(this);
            getMenuItems.send(this);
        }
        if (request instanceof GetMenuItems) {
            // The push service's token is kept and registered; the push statuses give the menu
            // items their badges, so they are loaded before the main screen builds the items.
            String token = PushService.getToken(this);
            Prefs.putString(this, "GCM_TOKEN", token);
            new PostRegisterGCM(null).send(token, this, false);
            new PostAppInstallation(null).send(this, token, false);
            new GetPushStatus(this, this, token).send();
        }
        if (request instanceof GetPushStatus) {
            // Stores the statuses statically on ItemMenu, where they must be in place before the
            // main screen builds its items.
            ItemMenu.setPushStatusList((PushStatusList) ((GetPushStatus) request).getResponseModel());

            // The empty message is sent from a new thread, but the handler still runs it on the
            // main thread.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            });
            t.start();
        }
    }

    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable e) {
        ((AVLoadingIndicatorView) findViewById(R.id.loadingIndicator)).setVisibility(View.INVISIBLE);
        ConnectionLostView connectionLostView = (ConnectionLostView) findViewById(R.id.vConnectionLost);
        connectionLostView.setBackgroundResource(R.color.md_white_1000);
        connectionLostView.show();
    }

    @Override
    public void RetryWebserviceRequestOnClick() {
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.loadingIndicator);
        loadingIndicatorView.setVisibility(View.INVISIBLE);
        ConnectionLostView connectionLostView = (ConnectionLostView) findViewById(R.id.vConnectionLost);
        connectionLostView.hide();
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // Restarts the whole chain; in demo mode the token set from the barcode is kept, so no new
        // scan is needed.
        loadMenu();
    }
}
