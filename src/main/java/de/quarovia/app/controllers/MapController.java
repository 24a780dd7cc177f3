/*
 * Drives a Google map of shops. initMap points the map's listeners at this object, creates the
 * cluster manager, sends a GetShopList request and restores the camera position that onPause saved
 * in Prefs. Shops come either from the request callback or from the "shop_list" string in Prefs
 * once the map has loaded, and both paths go through drawShopOnMap. Tapping a shop stores it as
 * the current shop and has SlidingMapController fill and show its panel, while tapping empty map
 * clears the selection and hides the panel. initMap must run before any shop list is drawn,
 * because only initMap creates the cluster manager.
 */
package de.quarovia.app.controllers;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Shop;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetShopList;
import de.quarovia.app.utils.Permission;
import de.quarovia.app.utils.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Логика работы карты и менеджера кластеров маркеров на ней
 */
public class MapController implements HTTPRequestCallBack, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraChangeListener {

    Context context;

    /**
     * Дефолтные широта и долгота - центр Германии
     */
    private float LAST_LAT = 51.31933f;

    /**
     * Pairs with LAST_LAT as the fallback camera target. Both are read only as Prefs defaults in
     * moveToLastPos and are never reassigned.
     */
    private float LAST_LON = 9.641835f;

    /**
     * Магазин, выбранный нажатием
     */
    private Shop currentShop;

    /**
     * Соответствие маркеров и магазинов
     */

    private HashMap<Marker, Shop> markerShopHashMap = new HashMap<>();

    /**
     * Гугл карта - получаем в конструкторе
     */
    private GoogleMap map;

    /**
     * Класс с логикой sliding-панели на карте
     */

    private SlidingMapController slidingMapController;

    public MapController(GoogleMap map, View mainLayout) {
        this.map = map;
        context = mainLayout.getContext();
        // The panel controller receives this object so its route button and permission handler can
        // read getCurrentLocation and getCurrentShop back from here.
        slidingMapController = new SlidingMapController(this, mainLayout);
    }


    /**
     * Инициализация карты
     */
    public void initMap() {
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Asks for the location permission when it is missing; the layer is then turned on by
        // SlidingMapController.requestPermissionsResult.
        if (Permission.checkGPSPermissions(context))
            enableMyLocation();
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setOnMarkerClickListener(this);
        map.setOnCameraChangeListener(this);
        map.setOnMapLoadedCallback(this);
        map.setOnMapClickListener(this);
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                Permission.checkGPSPermissions(context);
                return false;
            }
        });

        // drawShopOnMap uses the manager without a null check and is reached from both
        // httpCallbackSuccess and onMapLoaded, so the manager has to exist before either can run.
        mClusterManager = new ClusterManager<>(context, map);
        GetShopList request = new GetShopList(this, context);
        request.send();
        // With nothing saved, the camera opens on LAST_LAT/LAST_LON at zoom 6.
        moveToLastPos();

    }

    private void moveToLastPos() {
        // Each key falls back on its own default and reads the same key that onPause writes.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Prefs.getFloat(context, "last_lat", LAST_LAT), Prefs.getFloat(context, "last_lon", LAST_LON)), Prefs.getFloat(context, "last_zoom", 6f)));
    }


    /**
     * Сохраняем позицию карты при уходе в паузу, Для того, чтобы при возврате она не откатывалась
     */
    public void onPause() {
        // The double coordinates are narrowed to float, the same type that moveToLastPos reads
        // back.
        Prefs.putFloat(context, "last_lat", (float) map.getCameraPosition().target.latitude);
        Prefs.putFloat(context, "last_lon", (float) map.getCameraPosition().target.longitude);
        Prefs.putFloat(context, "last_zoom", map.getCameraPosition().zoom);
    }

    public SlidingMapController getSlidingMapController() {
        return slidingMapController;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Re-clustering on every camera move regroups the markers for the new zoom. The null check
        // covers camera changes that arrive before initMap creates the manager.
        if (mClusterManager != null) {
            mClusterManager.cluster();
        }
    }

    /**
     * Turns on the map's my-location layer (and with it the my-location button), which
     * getCurrentLocation reads. Needs the location permission.
     */
    public void enableMyLocation() {
        map.setMyLocationEnabled(true);
    }

    public Location getCurrentLocation() {
        return map.getMyLocation();
    }

    @Override
    public void onMapLoaded() {
        try {
            // Draws the shop list stored in Prefs without waiting for the request. Any exception
            // from reading or parsing it is swallowed, and the map stays as it was.
            drawShopOnMap(GetShopList.parseResult(new JSONObject(Prefs.getString(context, "shop_list"))));
        } catch (Exception e) {

        }
    }

    /**
     * Обрабатываем нажатие на маркер. Вызываем sliding панель
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers with no entry in markerShopHashMap are ignored. Returning true consumes every
        // click, so the map's default marker behaviour does not run.
        if (markerShopHashMap.get(marker) != null) {
            currentShop = markerShopHashMap.get(marker);
            slidingMapController.initFromShop(markerShopHashMap.get(marker));
            slidingMapController.showPanel();
        }

        return true;
    }

    /**
     * Получены данные о магазинах. Рисуем их на экране
     */
    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        // The exact class comparison means a subclass of GetShopList would not be drawn.
        if (request.getClass() == GetShopList.class) {
            drawShopOnMap(((GetShopList) request).getResult());
        }
    }

    private ClusterManager<Shop> mClusterManager;

    /**
     * Рисуем полученные магазины на карте
     */
    private void drawShopOnMap(ArrayList<Shop> result) {

        mClusterManager.clearItems();
        mClusterManager.addItems(result);
        // From here on, marker clicks go to the cluster manager instead of this object's
        // onMarkerClick, so shop selection runs through the item listener below.
        map.setOnMarkerClickListener(mClusterManager);
        mClusterManager.cluster();
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Shop>() {

            @Override
            public boolean onClusterItemClick(Shop shop) {
                currentShop = shop;
                slidingMapController.initFromShop(shop);
                slidingMapController.showPanel();
                // Returning false lets the map's default marker behaviour run as well.
                return false;
            }
        });
    }

    public void onMapClick(LatLng latLng) {
        // With currentShop cleared, the route button shows its marker_unselected message until
        // another shop is tapped.
        currentShop = null;
        slidingMapController.setMainLayoutState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * A failed request leaves the map unchanged.
     */
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable throwable) {
    }

    public Shop getCurrentShop() {
        return currentShop;
    }

}
