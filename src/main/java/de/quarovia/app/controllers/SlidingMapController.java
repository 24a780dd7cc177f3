/*
 * Fills and drives the sliding panel that shows the selected shop's details. When a shop is
 * tapped, MapController calls initFromShop and then showPanel; it calls setMainLayoutState to hide
 * the panel again. Panel rows and the route button start mail, call, browser or maps activities.
 * The rows use this class's own copy of the shop, but the route button and
 * requestPermissionsResult read the selection from MapController, which a map tap can clear.
 * requestPermissionsResult resumes a phone call or turns on the my-location layer once a
 * permission answer arrives.
 */
package de.quarovia.app.controllers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.adapters.ShopInfoOnMapAdapter;
import de.quarovia.app.models.Shop;
import de.quarovia.app.models.ShopInfoListItem;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Permission;

import java.util.ArrayList;

/**
 * Класс работы с sliding панелью
 */

public class SlidingMapController {

  BaseActivity context;

  Shop currentShop;

  @BindView(R.id.sliding_layout)
  public SlidingUpPanelLayout slidingLayout;

  @BindView(R.id.tvShopName)
  TextView tvShopName;

  @BindView(R.id.lvShopInfo)
  ListView lvShopInfo;

  ShopInfoOnMapAdapter adapter;

  private MapController mapController;

  public SlidingMapController(MapController mapController, View mainLayout) {
    // The layout's context must be a BaseActivity, otherwise this cast throws ClassCastException.
    context = (BaseActivity) mainLayout.getContext();
    this.mapController = mapController;
    // Binding has to come before the lines below, because they use the bound views.
    ButterKnife.bind(this, mainLayout);
    slidingLayout.setClickable(false);
    // With touch disabled the user cannot drag the panel, so its state changes only through
    // setMainLayoutState.
    slidingLayout.setTouchEnabled(false);
    tvShopName.setTypeface(Fonts.getRegular(context));
  }

  /**
   * Инициализация вьюшек панели данными магазина
   */

  public void initFromShop(Shop shop) {
    currentShop = shop;
    ArrayList<ShopInfoListItem> infoList = new ArrayList<>();

    // Only non-empty fields get a row, so row positions vary. For a shop with no phone and no
    // street, the website row is at position 0. Each getter must return non-null, or isEmpty
    // throws.
    if (!shop.getPhone().isEmpty()) {
      infoList.add(new ShopInfoListItem(R.drawable.ic_phone, shop.getPhone(), ShopInfoListItem.TYPE_PHONE));
    }

    if (!shop.getStreet().isEmpty()) {
      infoList.add(new ShopInfoListItem(R.drawable.ic_location, shop.getStreet(), ShopInfoListItem.TYPE_ADDRESS));
    }

    if (!shop.getWebsite().isEmpty()) {
      infoList.add(new ShopInfoListItem(R.drawable.ic_web_site, shop.getWebsite(), ShopInfoListItem.TYPE_WEBSITE));
    }

    if (!shop.getEmail().isEmpty()) {
      infoList.add(new ShopInfoListItem(R.drawable.ic_email, shop.getEmail(), ShopInfoListItem.TYPE_EMAIL));
    }

    tvShopName.setText(shop.getName());

    // Each call builds a new adapter, which fully replaces the previous shop's rows.
    adapter = new ShopInfoOnMapAdapter(context, R.layout.list_item_shop_info, infoList, null);
    lvShopInfo.setAdapter(adapter);

  }

  /**
   * Нажатие на один из пунктов информации о магазине. Обрабатываем это, передавая в нужный Intent
   */

  @OnItemClick(R.id.lvShopInfo)
  public void shopInfoClick(int position) {
    // The tapped row's type picks the action. TYPE_ADDRESS has no case, so tapping an address row
    // does nothing.
    switch (adapter.getItem(position).getType()) {
      case ShopInfoListItem.TYPE_EMAIL:
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", currentShop.getEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.body_subject));
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.body_mail));
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.send_mail)));
        break;
      case ShopInfoListItem.TYPE_PHONE:
        // If this check fails the call is dropped here; requestPermissionsResult with code 0
        // places it later if the permission is granted.
        if (!Permission.checkCallPhonePermissions(context)) return;
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + currentShop.getPhone()));

        // ACTION_CALL needs CALL_PHONE, so the permission is checked directly before the activity
        // starts.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
          return;
        }
        context.startActivity(intentPhone);
        break;
      case ShopInfoListItem.TYPE_WEBSITE:
        Intent intentSite = new Intent(Intent.ACTION_VIEW);
        String url = currentShop.getWebsite();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
          url = "http://" + url;
        }

        intentSite.setData(Uri.parse(url));
        context.startActivity(intentSite);
        break;

    }
  }

  /**
   * Показываем панель. Переключаем её в COLLAPSED состояние
   */
  public void showPanel() {
    setMainLayoutState(SlidingUpPanelLayout.PanelState.COLLAPSED);
  }

  /**
   * Установка state для sliding-панели
   */
  public void setMainLayoutState(final SlidingUpPanelLayout.PanelState state) {
    // Posting delays the state change until the current message has finished. A Handler created
    // with no arguments uses the calling thread's looper, so this must be called on a thread that
    // has one.
    new Handler().post(new Runnable() {
      public void run() {
        slidingLayout.setEnabled(true);
        slidingLayout.setPanelState(state);
      }
    });
  }

  /**
   * Кнопка построения маршрута до выбранного магазина
   */

  @OnClick(R.id.showRouteOnMaps)
  public void showRouteOnMapClick() {

    Location currentLocation = mapController.getCurrentLocation();
    Shop currentShop = mapController.getCurrentShop();

    // Location is checked first, so with no fix and no selected shop the gps_off message is the
    // one shown.
    if (currentLocation == null) {
      Toast.makeText(context, context.getResources().getString(R.string.gps_off), Toast.LENGTH_SHORT).show();
      return;
    }

    if (mapController.getCurrentShop() == null) {
      Toast.makeText(context, context.getResources().getString(R.string.marker_unselected), Toast.LENGTH_SHORT).show();
      return;
    }

    if (!Permission.checkGPSPermissions(context)) return;

    // Builds maps.google.com/maps with saddr set to the current position and daddr set to the
    // shop. For example, 52.5,13.4 to 48.1,11.6 becomes saddr=52.5,13.4&daddr=48.1,11.6.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" +
            "saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() +
            "&daddr=" + currentShop.getPosition().latitude + "," + currentShop.getPosition().longitude));
    context.startActivity(intent);
  }

  public void requestPermissionsResult(int requestCode, boolean granted) {
    // The shop is read when the answer arrives, so a map tap in the meantime leaves it null.
    Shop shop = mapController.getCurrentShop();
    switch (requestCode) {
      case 0:
        // A refused permission is not asked for again here, or each refusal would ask anew.
        if (!granted || !Permission.checkCallPhonePermissions(context)) return;
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shop.getPhone()));
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
          return;
        }
        context.startActivity(intentPhone);
        break;
      case 1:
        // Turns on the my-location layer that initMap skipped while the permission was missing.
        if (granted) mapController.enableMyLocation();
        break;
    }
  }
}
