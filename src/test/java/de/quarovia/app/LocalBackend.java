package de.quarovia.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.activity.SplashActivity;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.utils.Config;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend replacement once on free loopback ports and points Config at it; lets a test
 * run the main looper until the app's asynchronous work has arrived.
 */
public final class LocalBackend {

    private static Backend backend;

    private LocalBackend() {
    }

    public static synchronized Backend start() {
        if (backend == null) {
            backend = Backend.start(0, 0);
        }
        Config.BASE_URL_REQUEST = backend.baseUrl();
        Config.BASE_URL_IMAGES = backend.imagesUrl();
        // Robolectric starts no manifest providers; Picasso.get() takes its context from this one.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        return backend;
    }

    /** Starts the app as the launcher does and returns the main screen it goes on to. */
    public static ActivityController<MainActivity> startMain() {
        start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        idle(1000);
        return main;
    }

    /** Opens the drawer and taps the entry with the given title, as a user does. */
    public static void openModule(MainActivity activity, String title) {
        ItemMenu item = null;
        for (ItemMenu menuItem : DrawerUtils.menuItems) {
            if (menuItem.getTitle().equals(title)) {
                item = menuItem;
            }
        }
        item.getDrawer().openDrawer();
        frames(activity.getWindow().getDecorView(), 1000);
        RecyclerView list = item.getDrawer().getRecyclerView();
        list.scrollToPosition(item.getDrawer().getPosition(item.getId()));
        idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (name != null && title.equals(name.getText().toString())) {
                row.performClick();
            }
        }
        frames(activity.getWindow().getDecorView(), 1000);
    }

    /** Lets the given time pass, drawing the screen each frame: drawers and panels slide only while drawn. */
    public static void frames(View root, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            idle(16);
            root.draw(canvas);
        }
    }

    /** Lets the given time pass on the main looper, animations included. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
