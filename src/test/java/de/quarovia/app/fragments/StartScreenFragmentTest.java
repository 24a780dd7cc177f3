/*
 * Checks the start screen MainActivity shows first. startApp keeps the activity, its
 * StartScreenFragment and the news ViewPager in fields and waits until the pager is shown;
 * pageTitle reads a page's title from its fragment arguments. The tests cover the six latest news
 * and a tap opening the one shown, coming back to the start screen without leftover page
 * fragments, a drawer choice made before loading ends, the six-second slideshow, and the saved
 * state after a round trip through a Parcel.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.activity.NewsDetailActivity;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.adapters.StartScreenNewsPage;
import de.quarovia.app.models.News;
import de.quarovia.app.models.StartScreen;
import de.quarovia.app.utils.DrawerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start screen, the first drawer entry: the pager of latest news, its slideshow, its saved state. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenFragmentTest {

    /**
     * Filled by startApp; anotherEntryChosenBeforeTheStartScreenHasLoadedIsKept sets only start
     * and reads the activity through its own controller.
     */
    private MainActivity main;
    private StartScreenFragment start;
    private ViewPager pager;

    private void startApp() {
        main = LocalBackend.startMain().get();
        start = (StartScreenFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        pager = start.getView().findViewById(R.id.newsPager);
        LocalBackend.idleUntil(() -> pager.isShown());
    }

    private String pageTitle(int position) {
        // getItem returns the page fragment, and the title is taken from its arguments rather than
        // from a view.
        return ((PageAdapter) pager.getAdapter()).getItem(position).getArguments().getString("title");
    }

    @Test
    public void pagerHoldsTheLatestNewsAndATapOpensTheShownOne() {
        startApp();
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("Heimsieg gegen Hagen", pageTitle(0));
        assertEquals("Weihnachtsfeier", pageTitle(1));

        pager.setCurrentItem(2, false);
        // A down and an up at the same point 50 ms apart make a tap, not a swipe, so the pager
        // opens the page at position 2.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // 500 ms lets the tap be recognised before the started activity is read.
        LocalBackend.idle(500);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The News travels as a Parcelable extra under the key extraNews.
        assertEquals("U16 ist Herbstmeister", ((News) opened.getParcelableExtra("extraNews")).getTitle());
    }

    @Test
    public void shownAgainTheStartScreenHoldsItsPagesItselfAndLeavesNoneBehind() {
        startApp();
        LocalBackend.openModule(main, "FAQ");
        // Returning from FAQ builds the start screen again, so the pager is looked up anew.
        LocalBackend.openModule(main, "Start");
        pager = main.findViewById(R.id.newsPager);
        LocalBackend.idleUntil(() -> pager.isShown() && pager.getChildCount() > 0);
        assertEquals("Weihnachtsfeier", pageTitle(1));
        // The check runs over the activity's top-level fragments only: no StartScreenNewsPage may
        // be left there.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof StartScreenNewsPage);
        }
    }

    @Test
    public void anotherEntryChosenBeforeTheStartScreenHasLoadedIsKept() {
        // The returned controller is not used; the test builds its own activity below and holds it
        // before resume.
        LocalBackend.startMain();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null);
        // the start screen has sent its request; FAQ is chosen before the answer is handled
        start = (StartScreenFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Drawer identifier 10 is the entry that the assertion below expects to become a
        // FaqFragment.
        DrawerUtils.menuItems.get(0).getDrawer().setSelection(10);
        controller.resume().visible();
        // The loading indicator turning GONE marks the start screen's answer as handled, and the
        // frame must still hold FaqFragment after that.
        LocalBackend.idleUntil(() -> start.loadingIndicator.getVisibility() == View.GONE);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FaqFragment);
    }

    @Test
    public void slideshowMovesOnEverySixSecondsAndWrapsToTheFirstPage() {
        startApp();
        assertEquals(0, pager.getCurrentItem());
        // Six pages at 6000 ms each: after the fifth step index 5 is reached, the sixth wraps to
        // 0, then comes 1.
        for (int expected : new int[] {1, 2, 3, 4, 5, 0, 1}) {
            LocalBackend.idle(6000);
            assertEquals(expected, pager.getCurrentItem());
        }
    }

    @Test
    public void savedStartScreenComesBackWithItsImagesAndNews() {
        startApp();
        Bundle saved = new Bundle();
        // Saving and reading back through a Parcel checks that the state survives real
        // marshalling, not just an in-memory Bundle; setDataPosition(0) rewinds before reading.
        start.onSaveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        // StartScreen's class loader lets readBundle unparcel the app's own Parcelable types.
        Bundle restored = parcel.readBundle(StartScreen.class.getClassLoader());

        StartScreen screen = restored.getParcelable("startscreen");
        assertNotNull(screen);
        // The image names come back as full addresses under the backend's images address.
        assertEquals(LocalBackend.start().imagesUrl() + "/images/startscreen.png", screen.getSmartphoneStartScreenImageName());
        assertEquals(LocalBackend.start().imagesUrl() + "/images/gallery3.png", screen.getTabletStartScreenImageName());
        assertEquals(6, screen.getLatestNews().size());
        assertEquals("Heimsieg gegen Hagen", screen.getLatestNews().get(0).getTitle());
    }
}
