/*
 * Checks demo mode against the local backend. Splash, built with the demo flag, starts the app
 * selection for a result, and the scan button there starts the barcode scanner for a result. Each
 * result is handed back by hand with receiveResult, and the scanner reads the image named by a
 * system property. The fields carry Splash and the two start intents between the helpers, so
 * openSelection must run before scan and before mainDrawerAfter.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.models.AppBackendItem;
import de.quarovia.app.models.AppBackendItemList;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.utils.Config;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.barcode.BarcodeCaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Demo mode: the app is chosen on the selection screen, by its QR code or from the stored list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoModeTest {

    /**
     * These are the drawer titles expected once the second demo app is selected, compared in order
     * as a list.
     */
    private static final List<String> APP2_MENU = Arrays.asList("Übersicht", "Aktuelles", "Hallen", "Trainingszeiten", "Impressum");

    /**
     * These are set by openSelection and read by mainDrawerAfter to return the selection's result
     * to Splash.
     */
    private SplashActivity splash;
    private IntentForResult selectionStart;
    /**
     * Each scan call replaces this, so a result always goes back with the latest scanner's start
     * intent.
     */
    private Intent scanStart;

    /**
     * The demo flag, the token and the camera property are static or JVM-wide and would outlive
     * the test, so they are put back after each test.
     */
    @After
    public void reset() {
        Config.IS_DEMO = false;
        Config.setApplicationTokenFromQrCode("demo-token-1");
        System.clearProperty("quarovia.cameraImage");
    }

    @Test
    public void scanningTheSecondAppsQrCodeStoresItAndShowsItsMenu() {
        AppSelectionActivity selection = openSelection();
        Activity capture = scan(selection, "src/test/resources/qr/demo-token-2.png");
        // The scanner finishes on its own once it decodes a code. Its result is then passed to the
        // selection by hand, and the selection finishes after storing the app.
        LocalBackend.idleUntil(capture::isFinishing);
        shadowOf(selection).receiveResult(scanStart, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        LocalBackend.idleUntil(selection::isFinishing);

        List<AppBackendItem> stored = AppBackendItemList.getFromPrefs(selection).getAppBackendItems();
        // Exactly one stored entry shows that the scan added the scanned app once.
        assertEquals(1, stored.size());
        assertEquals("HSG Fuldatal Handball", stored.get(0).getName());
        assertEquals("demo-token-2", stored.get(0).getToken());
        assertEquals(APP2_MENU, mainDrawerAfter(selection));
    }

    @Test
    public void scansWithoutAnAppsCodeChangeNothingAndATapOnAListedAppSelectsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Storing the second app up front makes the selection list show one row without any scan.
        AppBackendItemList.getFromPrefs(context).addAndSave(context, new AppBackendItem("HSG Fuldatal Handball", "", "demo-token-2"));
        AppSelectionActivity selection = openSelection();
        RecyclerView list = selection.findViewById(R.id.app_selection_recycler_view);
        assertEquals("HSG Fuldatal Handball", ((TextView) list.getChildAt(0).findViewById(R.id.tvAppTitle)).getText().toString());

        // No code in the frame: the scanner stays open, back returns nothing.
        Activity capture = scan(selection, "stubs/backend/images/logo.png");
        // A fixed wait is used because nothing should happen: the check is that the scanner is
        // still open after two seconds.
        LocalBackend.idle(2000);
        assertFalse(capture.isFinishing());
        capture.onBackPressed();
        assertNull(shadowOf(capture).getResultIntent());
        // A null data intent is passed, since back leaves no result intent.
        shadowOf(selection).receiveResult(scanStart, shadowOf(capture).getResultCode(), null);
        // A code no backend app knows: its settings request fails, the selection stays.
        capture = scan(selection, "src/test/resources/qr/unknown-app.png");
        LocalBackend.idleUntil(capture::isFinishing);
        shadowOf(selection).receiveResult(scanStart, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The settings request for the unknown code fails. After three seconds the selection must
        // still be open, and both its list and the stored list must still hold one entry.
        LocalBackend.idle(3000);
        assertFalse(selection.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, AppBackendItemList.getFromPrefs(selection).getAppBackendItems().size());

        // Tapping the listed row selects that app without a scan, and Splash then opens the same
        // menu.
        list.getChildAt(0).performClick();
        assertEquals(APP2_MENU, mainDrawerAfter(selection));
    }

    /** Starts the app in demo mode; returns the selection screen Splash opens. */
    private AppSelectionActivity openSelection() {
        LocalBackend.start();
        // The flag must be set before Splash is built, because Splash decides during setup to
        // start the selection screen.
        Config.IS_DEMO = true;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is read right after setup with no idling, so Splash must have started the selection
        // within setup itself.
        selectionStart = shadowOf(splash).getNextStartedActivityForResult();
        AppSelectionActivity selection = Robolectric.buildActivity(AppSelectionActivity.class, selectionStart.intent).setup().get();
        LocalBackend.idle(1000);
        return selection;
    }

    /** Taps the scan button with the camera looking at the given image; returns the scanner screen. */
    private Activity scan(AppSelectionActivity selection, String image) {
        // The property must be set before the tap that starts the scanner.
        System.setProperty("quarovia.cameraImage", image);
        selection.findViewById(R.id.fabScanQrCode).performClick();
        scanStart = shadowOf(selection).getNextStartedActivityForResult().intent;
        // This guards that the scan button starts the barcode scanner and not some other screen.
        assertEquals(BarcodeCaptureActivity.class.getName(), scanStart.getComponent().getClassName());
        return Robolectric.buildActivity(BarcodeCaptureActivity.class, scanStart).setup().get();
    }

    /** Hands the selection's result to Splash and returns the drawer titles of the main screen it opens. */
    private List<String> mainDrawerAfter(AppSelectionActivity selection) {
        shadowOf(splash).receiveResult(selectionStart.intent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        // Splash finishes once it has taken the result and started the main screen, so the main
        // screen's intent is read only after that.
        LocalBackend.idleUntil(splash::isFinishing);
        Intent main = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        LocalBackend.idle(1000);
        List<String> titles = new ArrayList<>();
        // DrawerUtils.menuItems is a static list and is read after the one-second idle, so it
        // holds the menu of the main screen just built.
        for (ItemMenu item : DrawerUtils.menuItems) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
