/*
 * Opens the FAQ module and checks its list rows, the answer in FaqDetailActivity on a normal
 * screen, and the two-pane form on a large screen. openFaq waits for three attached rows. text
 * reads a TextView by id. answer returns the markup last loaded into the wvAnswer WebView through
 * Robolectric's shadow, without rendering it. In the two-pane test the detail fragment is found as
 * a child of the fragment in frame_container.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.FaqDetailActivity;
import de.quarovia.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The FAQ module: the list, the answer screen and the two-pane form. */
@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {

    private static RecyclerView openFaq(MainActivity main) {
        LocalBackend.openModule(main, "FAQ");
        RecyclerView list = main.findViewById(R.id.faq_recycler_view);
        // Both tests rely on exactly three attached rows. Row 0 is read through tvTitle, and rows
        // 1 and 2 are tapped as questions.
        LocalBackend.idleUntil(() -> list.getChildCount() == 3);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String answer(View view) {
        // The data field is the raw string that was passed in, so checks use contains on the
        // markup, as with "<b>Vorverkaufsstellen</b>".
        return shadowOf((WebView) view.findViewById(R.id.wvAnswer)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listFromTheBackendAndATapShowsThatAnswer() {
        MainActivity main = LocalBackend.startMain().get();
        RecyclerView list = openFaq(main);
        assertEquals("Tickets", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("Was kostet eine Dauerkarte?", text(list.getChildAt(1), R.id.tvQuestion));

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent started by the tap is used to build the answer screen. Its toolbar must show
        // the category, "Dauerkarte", and not the module name.
        FaqDetailActivity detail = Robolectric.buildActivity(FaqDetailActivity.class, intent).setup().get();
        assertEquals("Dauerkarte", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Was kostet eine Dauerkarte?", text(detail.getWindow().getDecorView(), R.id.tvQuestion));
        assertTrue(answer(detail.getWindow().getDecorView()).contains("Ab 149 € für alle Heimspiele"));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsTheAnswerBesideTheListWithoutASpinner() {
        MainActivity main = LocalBackend.startMain().get();
        RecyclerView list = openFaq(main);
        View detail = main.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getChildFragmentManager().findFragmentById(R.id.faqDetailFragment).getView();
        // Before any tap, the pane must show the first question, "Wo bekomme ich Tickets?".
        LocalBackend.idleUntil(() -> text(detail, R.id.tvQuestion).equals("Wo bekomme ich Tickets?"));
        assertTrue(answer(detail).contains("<b>Vorverkaufsstellen</b>"));
        assertTrue(!detail.findViewById(R.id.loadingIndicator).isShown());

        list.getChildAt(2).performClick();
        LocalBackend.idle(500);
        // The detail fragment is looked up again after the tap, because the one found earlier may
        // have been replaced.
        View shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getChildFragmentManager().findFragmentById(R.id.faqDetailFragment).getView();
        assertEquals("Wie werde ich Mitglied?", text(shown, R.id.tvQuestion));
        // On a large screen the tap must show the answer in the pane and start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
