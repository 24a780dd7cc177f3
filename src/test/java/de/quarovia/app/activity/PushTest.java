/*
 * Drives a running MainActivity with notification intents and checks that each push is marked read
 * on the backend and opens the matching screen. deliver is the shared step: it hands the activity
 * an intent carrying push_id, resource, target and notification, waits on the backend's read state
 * and on a started activity, and returns the started intent. The first test chains several pushes
 * on one activity. The second starts the app from a push and then recreates it. The third compares
 * the drawer's badge with the backend's registrations and read messages, using badge to find a row
 * by its name.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.fragments.StartScreenFragment;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.News;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.Prefs;
import de.quarovia.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Push notifications delivered to the main screen, and the drawer's push badges. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers a notification's intent; returns the intent of the screen it starts, or null. */
    private static Intent deliver(ActivityController<MainActivity> main, String pushId, String resource, String target,
            int notification) {
        // ActivityController.newIntent passes the extras to the activity that already exists,
        // through onNewIntent, so no second MainActivity is created.
        main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("push_id", pushId)
                .putExtra("resource", resource).putExtra("target", target).putExtra("notification", notification));
        // A detail screen opens once its item has arrived, which may be after the read mark.
        LocalBackend.idleUntil(() -> LocalBackend.start().isPushRead(pushId)
                && ("Unknown".equals(resource) || shadowOf(main.get()).peekNextStartedActivity() != null));
        // The idleUntil condition only peeks at the started-activity queue and leaves it
        // unchanged. getNextStartedActivity below then removes and returns its head, or null when
        // nothing was started, as with "Unknown".
        LocalBackend.idle(1000);
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void eachNotificationIsMarkedReadAndOpensItsTarget() {
        ActivityController<MainActivity> main = LocalBackend.startMain();

        // The string target "101" must come out as an int product_id extra of 101 on the started
        // intent.
        Intent product = deliver(main, "p-101", "ProductDetailActivity", "101", 0);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("product_id", 0));

        // For news the started intent carries a whole News parcelable under "extraNews", and its
        // id has to equal the target, 2.
        Intent news = deliver(main, "p-2", "NewsDetail", "2", 0);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(2, ((News) news.getParcelableExtra("extraNews")).getId());

        Intent store = deliver(main, "p-3", "StoreDetail", "3", 0);
        // The store intent is not inspected directly; ShopDetailActivity is built from it, and the
        // test waits until that screen's view tree shows the store's name.
        Activity shop = Robolectric.buildActivity(ShopDetailActivity.class, store).setup().get();
        LocalBackend.idleUntil(() -> DrawerTest.texts(shop.getWindow().getDecorView(), new ArrayList<>()).contains("Kiosk am Dom"));

        // FAQ is opened first, so the start-screen check after the unknown push only passes if the
        // push switched the frame back.
        LocalBackend.openModule(main.get(), "FAQ");
        // An unknown resource starts no activity, so deliver returns null. This push is the only
        // one sent with notification 1.
        assertNull(deliver(main, "p-x", "Unknown", "1", 1));
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof StartScreenFragment);
    }

    @Test
    public void aNotificationThatStartedTheAppOpensItsTargetOnceNotAgainOnRotation() {
        // startMain brings up the backend and a first main screen. A second MainActivity is then
        // built with the push extras as its launch intent.
        LocalBackend.startMain();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("push_id", "p-102").putExtra("resource", "ProductDetailActivity").putExtra("target", "102")).setup();
        assertEquals(102, shadowOf(main.get()).getNextStartedActivity().getIntExtra("product_id", 0));
        // recreate runs the configuration-change path. The intent from the first creation was
        // already taken at the line above, so any started intent here would be a second opening.
        main.recreate();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void aBadgeShowsThePushCountAndClosingTheDrawerOnItsEntryClearsIt() {
        Backend backend = LocalBackend.start();
        MainActivity main = LocalBackend.startMain().get();
        // The device token stored under GCM_TOKEN must appear both as a push registration's
        // "token" and as a device's "udid".
        String token = Prefs.getString(main, "GCM_TOKEN");
        assertTrue(backend.pushRegistrations().stream().anyMatch(r -> token.equals(r.get("token"))));
        assertTrue(backend.devices().stream().anyMatch(d -> token.equals(d.get("udid"))));
        // Index 1 of menuItems is used as the News entry, but badge still finds its row by title.
        ItemMenu news = DrawerUtils.menuItems.get(1);
        // The badge count of 3 matches the three message ids, 501 to 503, that are read below.
        assertEquals("3", badge(news.getDrawer().getRecyclerView(), "News"));

        LocalBackend.openModule(main, "News");
        // Opening News must report every message as read for the pair demo-token-1 and this
        // device's token.
        LocalBackend.idleUntil(() -> backend.readMessageIds("demo-token-1", token).size() == 3);
        assertEquals(new HashSet<>(Arrays.asList(501L, 502L, 503L)), backend.readMessageIds("demo-token-1", token));
        LocalBackend.idle(500);
        assertNull(badge(news.getDrawer().getRecyclerView(), "News"));
    }

    /**
     * Only rows that are currently attached are scanned. A row outside the laid-out range fails
     * with an AssertionError instead of returning null. A hidden badge gives null, and a visible
     * one gives its text.
     */
    private static String badge(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            TextView badge = row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_badge);
            if (name != null && title.equals(name.getText().toString())) {
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }
}
