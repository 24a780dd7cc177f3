/*
 * Shows a Google map inside a module screen and hands it to a MapController once the map is ready.
 * onCreateView inflates the layout, binds views and asks the child map fragment for the map
 * asynchronously; the callback stores the map, then creates and initialises the controller. Until
 * that callback runs the controller is null, so back presses, pause and permission results all
 * check it before forwarding to the controller or its sliding panel controller.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.quarovia.app.R;
import de.quarovia.app.controllers.MapController;
import de.quarovia.app.network.BaseRequest;

public class MapFragment extends ModuleFragment {
    private View view;
    private GoogleMap map;
    private MapController mapController;
    Context context;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_drawer_map, container, false);
        context = view.getContext();
        ButterKnife.bind(this, view);// View injection with Butterknife
        // The map lookup goes through the child fragment manager, so it only runs while the
        // fragment is attached.
        if (isAdded())
            setUpMapIfNeeded();
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        // Marks content as loaded, so later errors in the base class show a toast instead of the
        // connection-lost view, and a recreated view hides the startup indicator.
        setLoadedContentFirstTime(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // the map may not be ready yet, so the controller can still be missing
        if (mapController != null)
            mapController.onPause();
    }

    private void setUpMapIfNeeded() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The callback runs later, so map and mapController stay null until it fires; the
        // controller gets the view inflated in onCreateView.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                mapController = new MapController(map, view);
                mapController.initMap();
            }
        });
        if (map != null) {
        }
    }

    /**
     * Returns true when it consumed the back press by hiding a visible sliding panel, and false
     * when there is no controller, no panel or the panel is already hidden.
     */
    public boolean onBackPressed() {
        if (mapController != null) {
            SlidingUpPanelLayout slidingUpPanelLayout = mapController.getSlidingMapController().slidingLayout;
            if (slidingUpPanelLayout != null && slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                mapController.getSlidingMapController().setMainLayoutState(SlidingUpPanelLayout.PanelState.HIDDEN);
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards a permission result to the sliding map controller; results that arrive before the
     * map is ready are dropped.
     */
    public void requestPermissionsResult (int requestCode, boolean granted)
    {
        if( mapController != null && mapController.getSlidingMapController() != null)
        {
            mapController.getSlidingMapController().requestPermissionsResult(requestCode, granted);
        }
    }
}
