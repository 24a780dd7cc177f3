/*
 * Drives the shop list module against LocalBackend. Two tabs list the stores: the first under
 * initial letters, the second under zip code and city. A tapped row opens ShopDetailActivity with
 * the store's fields, a map with one marker, and one recorded App Indexing start and end. Further
 * tests check that reloading through the drawer or recreating the activity fills both tabs again,
 * and that with one store the module shows its detail at once. After each test the store limit is
 * lifted, since one test sets it to 1.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.activity.ShopDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The "Vorverkaufsstellen" module: the backend's stores in two tabs, and a store's detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopListModuleTest {

    /**
     * Headers and store rows as rows() renders them, interleaved: each store follows its
     * initial-letter header, and here there is one store per letter.
     */
    private static final String BY_NAME = "[B, Bäckerei Kaiser, F, Fanshop Maspernplatz, K, Kiosk am Dom, S, Sport Becker, T, Ticketcenter Nord]";
    /**
     * The stores are ordered by zip code, lowest first, each under a header of its zip code and
     * city.
     */
    private static final String BY_ZIP = "[20095 Hamburg, Ticketcenter Nord, 33098 Paderborn, Fanshop Maspernplatz, 33602 Bielefeld, Sport Becker, 48143 Münster, Kiosk am Dom, 80331 München, Bäckerei Kaiser]";

    @After
    public void allStores() {
        // Integer.MAX_VALUE lifts the limit of one store set by
        // aSingleStoreIsShownStraightAwayWithOneMarker, so later tests see every store.
        LocalBackend.start().limitStores(Integer.MAX_VALUE);
    }

    private static void open(MainActivity main) {
        LocalBackend.openModule(main, "Vorverkaufsstellen");
    }

    /** The tab's list once a store list has been set on it. */
    private static RecyclerView tab(MainActivity main, int position) {
        Fragment module = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The tab pages are child fragments of the module in tab order, so position 0 is the
        // by-name tab and position 1 the by-zip tab.
        RecyclerView list = module.getChildFragmentManager().getFragments().get(position).getView().findViewById(R.id.recycler_view);
        LocalBackend.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The rows' texts, scrolling through the list as a user does. */
    private static String rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position before reading it binds rows beyond the first screen;
            // findViewHolderForAdapterPosition returns null for a row that is not bound. Each
            // holder's toString gives the text compared with the constants.
            list.scrollToPosition(i);
            LocalBackend.idle(50);
            texts.add(list.findViewHolderForAdapterPosition(i).toString());
        }
        return texts.toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTabsInTheirOrdersAndATapOpensThatStoresDetail() {
        MainActivity main = LocalBackend.startMain().get();
        open(main);
        assertEquals(BY_NAME, rows(tab(main, 0)));
        assertEquals(BY_ZIP, rows(tab(main, 1)));

        RecyclerView byName = tab(main, 0);
        // Position 3 in BY_NAME is the store row under header F.
        byName.scrollToPosition(3);
        LocalBackend.idle(50);
        byName.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());

        // Clearing earlier recorded actions makes the counts below cover only this activity.
        AppIndex.clearRecordedActions();
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class, next).setup();
        ShopDetailActivity detail = controller.get();
        assertEquals("Geschäftsstelle", text(detail, R.id.tvBranch));
        assertEquals("Fanshop Maspernplatz", text(detail, R.id.tvCompanyName));
        assertEquals("Maspernplatz 1", text(detail, R.id.tvStreet));
        assertEquals("33098 Paderborn", text(detail, R.id.tvZipCity));
        assertEquals("+49 5251 123456", text(detail, R.id.tvphoneNumber));
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.shopmap)).getMapAsync(m -> map[0] = m);
        // The map callback runs during idling, so map[0] stays null until then.
        LocalBackend.idle(100);
        assertEquals("Fanshop Maspernplatz", map[0].getMarkers().get(0).getTitle());
        assertEquals(1, map[0].getMarkers().size());
        // Pausing and stopping ends the indexing action. One start and one end prove that setup
        // did not start it twice.
        controller.pause().stop();
        assertEquals(1, AppIndex.getStartedActions().size());
        assertEquals(1, AppIndex.getEndedActions().size());
    }

    @Test
    public void aReloadOrARotationKeepsBothTabsFilled() {
        ActivityController<MainActivity> controller = LocalBackend.startMain();
        MainActivity main = controller.get();
        open(main);
        // The first adapter is kept so the reload can be detected as a new adapter instance.
        RecyclerView.Adapter<?> first = tab(main, 1).getAdapter();

        // the drawer closing on the module again loads the list again
        open(main);
        // Waiting for a different adapter, not for content, keeps the checks below from passing on
        // the old list.
        LocalBackend.idleUntil(() -> tab(main, 1).getAdapter() != first);
        assertEquals(BY_NAME, rows(tab(main, 0)));
        assertEquals(BY_ZIP, rows(tab(main, 1)));

        // the fragment manager brings the tab pages back as well
        controller.recreate();
        // After recreate the old activity is gone, so the tabs are read through controller.get().
        assertEquals(BY_NAME, rows(tab(controller.get(), 0)));
        assertEquals(BY_ZIP, rows(tab(controller.get(), 1)));
    }

    @Test
    public void aSingleStoreIsShownStraightAwayWithOneMarker() {
        LocalBackend.start().limitStores(1);
        ActivityController<MainActivity> controller = LocalBackend.startMain();
        MainActivity main = controller.get();
        open(main);
        // With one store the module puts a ShopDetailFragment in the frame instead of the tabs.
        LocalBackend.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ShopDetailFragment);
        LocalBackend.idle(100);
        assertEquals("Fanshop Maspernplatz", text(main, R.id.tvCompanyName));
        assertEquals("33098 Paderborn", text(main, R.id.tvZipCity));

        // every resume asks for the map again; it must keep one marker
        controller.pause().resume();
        LocalBackend.idle(100);
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getChildFragmentManager().findFragmentById(R.id.shopmapFragment)).getMapAsync(m -> map[0] = m);
        LocalBackend.idle(100);
        // Exactly one marker after pause and resume shows that the second map request did not add
        // a marker to the first.
        assertEquals(1, map[0].getMarkers().size());
        assertEquals("Fanshop Maspernplatz", map[0].getMarkers().get(0).getTitle());
    }
}
