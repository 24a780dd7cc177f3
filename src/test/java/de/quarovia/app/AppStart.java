package de.quarovia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the backend replacement, then the launcher activity as
 * Android does, follows the activities it starts, writes a PNG of each screen into target/ and
 * prints what the screen shows. Not part of the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalBackend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // -Dquarovia.offlineFirst=true starts with the backend unreachable (a closed port), shows the
        // splash's connection-lost view, then points the app at the backend and taps Retry.
        boolean offlineFirst = Boolean.getBoolean("quarovia.offlineFirst");
        if (offlineFirst) {
            try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
                Config.BASE_URL_REQUEST = "https://localhost:" + closed.getLocalPort();
            }
        }
        Activity current = launch(launch);
        if (offlineFirst) {
            View lost = current.findViewById(R.id.vConnectionLost);
            LocalBackend.idleUntil(lost::isShown);
            show(current, 0);
            LocalBackend.start();
            current.findViewById(R.id.retryButton).performClick();
        }
        for (int screen = 1; current != null && screen <= 6; screen++) {
            ShadowActivity.IntentForResult next = settle(current);
            show(current, screen);
            if (next == null) {
                break;
            }
            Activity started = launch(next.intent);
            if (next.requestCode >= 0) {
                screen = runForResult(started, screen + 1);
                shadowOf(current).receiveResult(next.intent, shadowOf(started).getResultCode(),
                        shadowOf(started).getResultIntent());
                continue;
            }
            current = started;
        }
        // -Dquarovia.open=<drawer entry>[,<entry>...] taps those drawer entries on the main screen, one after the other.
        String open = System.getProperty("quarovia.open");
        if (current instanceof MainActivity && open != null) {
            int screen = 10;
            for (String title : open.split(",")) {
                LocalBackend.openModule((MainActivity) current, title);
                settle(current);
                show(current, screen++);
            }
        }
    }

    /**
     * A screen started for a result runs until it finishes by itself; else the user leaves it with
     * back. A scan button (demo mode's app selection) is tapped once, and the screens it starts for a
     * result run the same way, their results going back to it. Returns the last screen number.
     */
    private static int runForResult(Activity activity, int screen) throws Exception {
        ShadowActivity.IntentForResult next = settle(activity);
        show(activity, screen);
        View scan = activity.findViewById(R.id.fabScanQrCode);
        if (next == null && scan != null && !activity.isFinishing()) {
            scan.performClick();
            next = settle(activity);
        }
        if (next != null && next.requestCode >= 0) {
            Activity started = launch(next.intent);
            screen = runForResult(started, screen + 1);
            shadowOf(activity).receiveResult(next.intent, shadowOf(started).getResultCode(),
                    shadowOf(started).getResultIntent());
            settle(activity);
        }
        if (!activity.isFinishing()) {
            activity.onBackPressed();
        }
        return screen;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the screen load for a while or until it finishes; returns the next activity it starts, if any. */
    private static ShadowActivity.IntentForResult settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("quarovia.settleMillis", 4000);
        while (System.currentTimeMillis() < end) {
            LocalBackend.idle(50); // the clock moves on too, so cross-fades and slides end
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return next;
            }
            if (activity.isFinishing()) {
                break;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        String file = "target/screen-" + screen + "-" + name + ".png";
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Cross-fades start on the first draw and end on a later one.
            root.draw(new Canvas(bitmap));
            LocalBackend.idle(500);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        String title = String.valueOf(activity.getTitle());
        for (View view : views(root)) {
            if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
                title = ((Toolbar) view).getTitle().toString();
            }
        }
        System.out.println("== screen " + screen + ": " + name + " (" + file + ")");
        System.out.println("   title: " + title);
        System.out.println("   shows: " + texts(root, true));
        View drawer = root.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        if (drawer != null) {
            System.out.println("   drawer entries: " + texts(drawer, false));
        }
    }

    private static List<String> texts(View root, boolean shownOnly) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && (!shownOnly || v.isShown()) && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString().trim());
            }
        }
        return texts;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }
}
