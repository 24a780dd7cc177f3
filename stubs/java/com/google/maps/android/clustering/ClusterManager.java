// Stand-in for android-maps-utils' ClusterManager (its served build needs the real maps): puts its items on a GoogleMap as markers and reports tapped items.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each item becomes one marker (no grouping). cluster() replaces the manager's markers with one
 * per current item. Set the manager as the map's marker click listener to have tapped items
 * reported to the OnClusterItemClickListener.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnMarkerClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        /** Returns true when the tap is handled and the map's default behaviour must not run. */
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        for (Marker marker : markerItems.keySet()) {
            marker.remove();
        }
        markerItems.clear();
        for (T item : items) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(item.getPosition())
                    .title(item.getTitle())
                    .snippet(item.getSnippet()));
            markerItems.put(marker, item);
        }
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markerItems.get(marker);
        return item != null && onClusterItemClickListener != null
                && onClusterItemClickListener.onClusterItemClick(item);
    }
}
