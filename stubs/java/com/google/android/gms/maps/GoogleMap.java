// Stand-in for play-services-maps' GoogleMap (maps is not served in a form that fits; it is a renderer and is not rebuilt): keeps markers and the camera and passes taps to the listeners.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Map model without drawing. Nothing taps it on its own: tests call the public hooks
 * performMarkerClick, performMapClick and performMyLocationButtonClick, read getMarkers(), and
 * give a location with setMyLocation. Camera moves happen at once and tell the camera change
 * listener right away; the map-loaded callback is posted to the main looper.
 */
public final class GoogleMap implements Marker.Owner {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private Location myLocation;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Nothing is drawn, so the map type has no effect. */
    public void setMapType(int type) {
    }

    /** Nothing is drawn, so the padding has no effect. */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Used by Marker.remove(). */
    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The location given with setMyLocation while the my-location layer is enabled, else null. */
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /** The callback is called once, on the main looper, unless another one replaces it first. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapLoadedCallback == callback) {
                    onMapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            }
        });
    }

    // ---- test hooks ----

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Sets the device location getMyLocation() reports (null: no fix). */
    public void setMyLocation(Location location) {
        myLocation = location;
    }

    /**
     * Taps a marker: the marker click listener gets it; unless it returns true, the marker's info
     * window opens and the camera centres on it.
     */
    public boolean performMarkerClick(Marker marker) {
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
            moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
        }
        return consumed;
    }

    /** Taps the map (not a marker) at latLng. */
    public void performMapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /**
     * Taps the my-location button: the listener gets it; unless it returns true, the camera moves
     * to getMyLocation() when there is one.
     */
    public boolean performMyLocationButtonClick() {
        boolean consumed = onMyLocationButtonClickListener != null
                && onMyLocationButtonClickListener.onMyLocationButtonClick();
        Location location = getMyLocation();
        if (!consumed && location != null) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), cameraPosition.zoom));
        }
        return consumed;
    }
}
