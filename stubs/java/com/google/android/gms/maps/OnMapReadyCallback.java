// Stand-in for play-services-maps' OnMapReadyCallback (maps is not served in a form that fits): receives the map from getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
