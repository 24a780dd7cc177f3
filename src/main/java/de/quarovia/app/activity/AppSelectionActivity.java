/*
 * Lists the stored app backends and lets the user add one by scanning a barcode. onPostCreate
 * reloads the stored list into the adapter. The floating button starts BarcodeCaptureActivity, and
 * its raw value is sent as a GetAppSettings request. When that request succeeds, a new
 * AppBackendItem is saved with the returned name, icon and token, and selectApp returns the token
 * to the caller and finishes. The list handed to the adapter is cleared and refilled in place
 * rather than replaced.
 */
package de.quarovia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.android.gms.vision.barcode.Barcode;

import de.quarovia.app.R;
import de.quarovia.app.adapters.AppsRecyclerAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.AppBackendItem;
import de.quarovia.app.models.AppBackendItemList;
import de.quarovia.app.models.AppSettings;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetAppSettings;
import de.quarovia.app.utils.barcode.BarcodeCaptureActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class AppSelectionActivity extends BaseActivity implements HTTPRequestCallBack {
    /**
     * Request code that tags the scan started from the floating button, so onActivityResult can
     * recognise its result.
     */
    public static final int RC_BARCODE_CAPTURE = 9001;
    private AppsRecyclerAdapter appBackendItemRecyclerAdapter;
    private ArrayList<AppBackendItem> appBackendItems = new ArrayList<>();
    @BindView(R.id.app_selection_recycler_view)
    RecyclerView apps_recycler_view;
    private Context context;
    @BindView(R.id.fabScanQrCode)
    AddFloatingActionButton fabScanQrCode;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_selection_list);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        this.toolbar.setTitle("App Auswahl");
        this.fabScanQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSelectionActivity.this, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                // The scanned code is delivered back through onActivityResult
                AppSelectionActivity.this.startActivityForResult(intent, RC_BARCODE_CAPTURE);
            }
        });
        this.linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.apps_recycler_view.setLayoutManager(this.linearLayoutManager);
        this.appBackendItemRecyclerAdapter = new AppsRecyclerAdapter(this, this.appBackendItems);
        this.apps_recycler_view.setAdapter(this.appBackendItemRecyclerAdapter);
        // Inserted rows slide up with a slight overshoot over 500 ms. Change animations are turned
        // off so that item updates don't animate.
        SlideInUpAnimator slideInUpAnimator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
        slideInUpAnimator.setSupportsChangeAnimations(false);
        this.apps_recycler_view.setHasFixedSize(true);
        this.apps_recycler_view.setItemAnimator(slideInUpAnimator);
        this.apps_recycler_view.getItemAnimator().setAddDuration(500L);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading here runs after onCreate has bound the views and created the adapter, so the
        // adapter exists before any insert notifications are sent.
        loadAppBackendItems();
    }

    /**
     * Clears the shown list and the adapter's remembered selection, then re-adds each stored item
     * one at a time with notifyItemInserted, so every row gets the add animation. For example,
     * three stored items produce inserts at positions 0, 1 and 2.
     */
    private void loadAppBackendItems() {
        List<AppBackendItem> items = AppBackendItemList.getFromPrefs(this).getAppBackendItems();
        this.appBackendItems.clear();
        this.appBackendItemRecyclerAdapter.resetLastSelectedHolder();
        for (int i = 0; i < items.size(); i++) {
            this.appBackendItems.add(items.get(i));
            this.appBackendItemRecyclerAdapter.notifyItemInserted(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. When data is present, the barcode extra is read before
        // resultCode is checked.
        if (requestCode == RC_BARCODE_CAPTURE && data != null) {
            if (requestCode == RC_BARCODE_CAPTURE) {
                Barcode barcode = data.getParcelableExtra("Barcode");
                String message = barcode.rawValue;
                // Only a successful scan sends its raw value on.
                if (resultCode == RESULT_OK) {
                    new GetAppSettings(this, message).send();
                }
            }
        }
    }

    @Override
    public void httpCallbackSuccess(BaseRequest baseRequest) {
        // Only GetAppSettings responses are handled. The new backend is saved to the stored list
        // before the activity finishes, so it appears the next time the list loads.
        if (baseRequest instanceof GetAppSettings) {
            GetAppSettings getAppSettings = (GetAppSettings) baseRequest;
            AppSettings appSettings = (AppSettings) getAppSettings.getResponseModel();
            AppBackendItemList.getFromPrefs(this).addAndSave(this, new AppBackendItem(appSettings.getName(), appSettings.getIcon(), getAppSettings.getApplicationToken()));
            selectApp(getAppSettings.getApplicationToken());
        }
    }

    /**
     * Hands the chosen app's token back to SplashActivity as the "Barcode" result it reads.
     */
    public void selectApp(String token) {
        // Wrapping the token in a Barcode gives the result the same shape as a scan returned by
        // BarcodeCaptureActivity.
        Barcode barcode = new Barcode();
        barcode.rawValue = token;
        Intent data = new Intent();
        data.putExtra("Barcode", barcode);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void httpCallbackError(BaseRequest baseRequest, int httpStatusCode, Throwable throwable) {
    }
}
