// Stand-in for android-maps-utils' ClusterItem (its served build needs the real maps): an item with a place that a ClusterManager shows as a marker.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
