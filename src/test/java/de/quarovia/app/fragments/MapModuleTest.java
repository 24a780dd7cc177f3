/*
 * Drives the map module of MainActivity in Robolectric against LocalBackend. openMap opens the
 * module from the drawer, waits for the GoogleMap and its markers, and drops the pending location
 * permission request, so later started-activity checks see only what the test itself triggers. The
 * first test checks the markers, the camera, the sliding shop panel, the mail and call actions of
 * its rows, and closing the panel by a map tap or by Back. The second test checks that the route
 * button needs the location permission and then routes from the map's location to the tapped
 * store.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.models.ShopInfoListItem;
import de.quarovia.app.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The "Karte" module: the backend's stores on the map and the sliding panel of a tapped store. */
@RunWith(RobolectricTestRunner.class)
public class MapModuleTest {

    /**
     * A one-value result array holding 0, which is PackageManager.PERMISSION_GRANTED; the refusal
     * below passes -1, which is PERMISSION_DENIED.
     */
    private static final int[] GRANTED = {0};

    private static GoogleMap openMap(MainActivity main) {
        LocalBackend.openModule(main, "Karte");
        MapFragment fragment = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waiting for five or more markers, not just any marker, keeps the first test from reading
        // the map while only the single cached store is drawn.
        LocalBackend.idleUntil(() -> map[0] != null && map[0].getMarkers().size() >= 5);
        // A further 100 ms lets work posted after the markers settle before the callers assert.
        LocalBackend.idle(100);
        shadowOf(main).clearNextStartedActivities(); // the location permission request
        return map[0];
    }

    private static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle().equals(title)) {
                return marker;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void storesAsMarkersAndATappedStoreInThePanelWhichBackCloses() {
        MainActivity main = LocalBackend.startMain().get();
        // a list cached by an earlier run, drawn first and then replaced by the backend's
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The key and JSON shape must be the ones the map module reads. The one store here, id 9,
        // is missing from the five titles asserted below, which shows the backend's list replaced
        // it.
        Prefs.putString(main, "shop_list", "{\"data\":[{\"id\":9,\"name\":\"Alt\",\"city\":\"Kassel\",\"zipcode\":34117,\"latitude\":51.3,\"longitude\":9.5}]}");
        GoogleMap map = openMap(main);

        // A TreeSet sorts the titles and drops duplicates, so comparing its size with the marker
        // count proves no store got two markers. For example, a redraw that adds the backend list
        // on top of itself would give ten markers but only five titles.
        TreeSet<String> titles = new TreeSet<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(map.getMarkers().size(), titles.size());
        assertEquals("[Bäckerei Kaiser, Fanshop Maspernplatz, Kiosk am Dom, Sport Becker, Ticketcenter Nord]", titles.toString());
        // These are checked before any tap, so they are the camera the module chooses when it
        // opens, not one centred on a store.
        assertEquals(51.31933, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(6f, map.getCameraPosition().zoom, 0f);

        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        // The panel starts HIDDEN, and a marker tap must bring it to COLLAPSED, not EXPANDED. The
        // 1000 ms of frames before reading the state lets the panel's slide finish.
        assertEquals(PanelState.HIDDEN, panel.getPanelState());
        map.performMarkerClick(marker(map, "Fanshop Maspernplatz"));
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertEquals("Fanshop Maspernplatz", ((TextView) main.findViewById(R.id.tvShopName)).getText().toString());
        ListView rows = main.findViewById(R.id.lvShopInfo);
        List<String> texts = new ArrayList<>();
        // The rows are read from the adapter items, not from child views, so every row counts even
        // if the ListView has not laid it out. The order is phone, address, website, mail.
        for (int i = 0; i < rows.getCount(); i++) {
            texts.add(((ShopInfoListItem) rows.getItemAtPosition(i)).getTitle());
        }
        assertEquals("[+49 5251 123456, Maspernplatz, https://www.example.com/fanshop, fanshop@example.com]", texts.toString());

        // the e-mail row opens one mail composer
        rows.performItemClick(null, 3, 3);
        // The mail intent arrives wrapped in a chooser, so the composer intent is read from
        // EXTRA_INTENT. The assertNull after it proves that only one activity was started.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("fanshop@example.com", mail.getData().getSchemeSpecificPart());
        assertNull(shadowOf(main).getNextStartedActivity());

        // the phone row asks for CALL_PHONE first and calls once it is granted
        rows.performItemClick(null, 0, 0);
        // With CALL_PHONE not granted, the tap starts Robolectric's permission request activity
        // instead of a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Request code 0 with result -1 (PERMISSION_DENIED) must start neither a call nor a new
        // request.
        main.onRequestPermissionsResult(0, new String[] {android.Manifest.permission.CALL_PHONE}, new int[] {-1});
        assertNull(shadowOf(main).getNextStartedActivity()); // a refusal is not asked again
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted in the shadow application first, so the same request code 0 with
        // GRANTED must start the call straight from the result callback.
        main.onRequestPermissionsResult(0, new String[] {android.Manifest.permission.CALL_PHONE}, GRANTED);
        Intent call = shadowOf(main).getNextStartedActivity();
        // Action and data are joined into one string so a failure shows both. The number keeps its
        // spaces in the tel: URI.
        assertEquals(Intent.ACTION_CALL + " tel:+49 5251 123456", call.getAction() + " " + call.getDataString());

        // A tap anywhere on the map, here at the camera centre, must hide the panel again.
        map.performMapClick(map.getCameraPosition().target);
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        assertEquals(PanelState.HIDDEN, panel.getPanelState());

        map.performMarkerClick(marker(map, "Sport Becker"));
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        // With a store's panel open, Back only hides the panel and must not finish the activity.
        main.onBackPressed();
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        assertEquals(PanelState.HIDDEN, panel.getPanelState());
        assertFalse(main.isFinishing());
    }

    @Test
    public void routeStartsFromTheMapsLocationOnceTheLocationPermissionIsGranted() {
        MainActivity main = LocalBackend.startMain().get();
        // a permission result before the map was ever opened
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, GRANTED);
        GoogleMap map = openMap(main);
        // Opening the map requests ACCESS_FINE_LOCATION, which this test has not granted yet.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Location here = new Location("gps");
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        // The map is given a location at 52.5, 13.4, which becomes the route's saddr below.
        map.setMyLocation(here);
        map.performMarkerClick(marker(map, "Fanshop Maspernplatz"));
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);

        main.findViewById(R.id.showRouteOnMaps).performClick();
        // Without the location permission, the click shows the gps_off toast and starts nothing,
        // even though the map already has a location.
        assertEquals(main.getString(R.string.gps_off), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 1 with ACCESS_FINE_LOCATION granted is the result the map reacts to. The
        // second click then builds saddr from the map location 52.5,13.4 and daddr from the
        // store's coordinates.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, GRANTED);
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        main.findViewById(R.id.showRouteOnMaps).performClick();
        assertEquals("http://maps.google.com/maps?saddr=52.5,13.4&daddr=51.7189,8.7575",
                shadowOf(main).getNextStartedActivity().getDataString());

        // leaving the module keeps the camera, which the tap centred on the store
        LocalBackend.openModule(main, "FAQ");
        // The stored last_lat equals the store latitude used in daddr, so the saved camera is the
        // one the marker tap centred. The default 0f would fail this check if nothing had been
        // stored.
        assertEquals(51.7189f, Prefs.getFloat(main, "last_lat", 0f), 1e-4f);
    }
}
