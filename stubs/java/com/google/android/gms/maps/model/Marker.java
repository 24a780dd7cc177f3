// Stand-in for play-services-maps' Marker (maps is not served in a form that fits): a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

/** Created by GoogleMap.addMarker; equal only to itself. */
public final class Marker {

    /** Told when the marker is removed, so the map forgets it. */
    public interface Owner {
        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final boolean visible;
    private boolean infoWindowShown;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        owner.onMarkerRemoved(this);
    }
}
