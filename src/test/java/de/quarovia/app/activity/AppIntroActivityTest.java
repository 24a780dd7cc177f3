/*
 * Drives the intro screen by the buttons a user sees and checks the slide count, the page reached
 * after each tap, the toast of the button on the third slide, and that stepping past the last
 * slide finishes the activity. Views are found by a breadth-first walk of the decor view, and the
 * two buttons are told apart by their content description.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.quarovia.app.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The intro, which nothing in the app starts: six slides, next and back, the third slide's message button. */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    @Test
    public void showsSixSlidesWithNextBackAndTheThirdSlidesMessage() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        View root = intro.getWindow().getDecorView();
        // find returns the first match in breadth-first order, and a null description matches any
        // view of the type, so this takes the first ViewPager.
        ViewPager pager = find(root, ViewPager.class, null);
        Button next = find(root, Button.class, "next");
        Button back = find(root, Button.class, "back");
        assertEquals(6, pager.getAdapter().getCount());

        next.performClick();
        next.performClick();
        // The idle lets the page change settle before the position is read: two taps from index 0
        // land on index 2, the third slide.
        LocalBackend.idle(500);
        assertEquals(2, pager.getCurrentItem());
        Button message = null;
        // The message button is matched by its label, and the loop keeps the last match.
        for (View v : all(root)) {
            if (v instanceof Button && "www.klick-studio.example".equals(((Button) v).getText().toString())) {
                message = (Button) v;
            }
        }
        assertTrue(message.isShown());
        message.performClick();
        assertEquals("We provide solutions to make you love your work", ShadowToast.getTextOfLatestToast());

        back.performClick();
        LocalBackend.idle(500);
        assertEquals(1, pager.getCurrentItem());
        // Going back to index 1 takes the third slide off screen, so the same button object must
        // no longer be shown.
        assertTrue(!message.isShown());
        // From index 1, four taps reach the last slide at index 5, and the fifth goes past it,
        // which the test expects to finish the intro.
        for (int i = 0; i < 5; i++) {
            next.performClick();
        }
        assertTrue(intro.isFinishing());
    }

    private static <T extends View> T find(View root, Class<T> type, String description) {
        for (View v : all(root)) {
            // The description goes through String.valueOf, so a view with no description is
            // compared against the text "null" rather than throwing.
            if (type.isInstance(v) && (description == null || description.contentEquals(String.valueOf(v.getContentDescription())))) {
                return type.cast(v);
            }
        }
        return null;
    }

    /**
     * The list grows while it is read by index, so each group's children are appended and visited
     * later; the result holds every view under root, root first.
     */
    private static ArrayList<View> all(View root) {
        ArrayList<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        return views;
    }
}
