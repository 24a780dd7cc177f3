/*
 * Exercises the news module against LocalBackend. openNews opens the module and waits for a given
 * row count. filter picks a category in the MaterialDialog from the options menu and confirms it.
 * body reads the HTML last loaded into a WebView, or an empty string if none was loaded. The tests
 * cover the list and its filter, the detail activity with sharing, a retry after a failed detail
 * load, and, on a large screen, the detail pane beside the list.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.activity.NewsDetailActivity;
import de.quarovia.app.utils.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The news module: list, category filter, detail screen and the two-pane form. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @After
    public void resetConfig() {
        LocalBackend.start();
    }

    private static RecyclerView openNews(MainActivity main, int rows) {
        LocalBackend.openModule(main, "News");
        RecyclerView list = main.findViewById(R.id.news_recycler_view);
        // The test also waits for a laid-out child so callers can read getChildAt(0) at once; the
        // adapter count alone can be right before any row is bound.
        LocalBackend.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void filter(MainActivity main, String category) {
        shadowOf(main).clickMenuItem(R.id.action_news_categories);
        // Idling 500 ms before reading the latest dialog lets it show and lay out its choices.
        LocalBackend.idle(500);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.getRecyclerView();
        // Only laid-out children are searched, so a category outside the dialog's bound rows would
        // not be found. A match is clicked, then POSITIVE confirms the choice.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (text(choices.getChildAt(i), com.afollestad.materialdialogs.R.id.md_title).equals(category)) {
                choices.getChildAt(i).performClick();
            }
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static View detailPane(MainActivity main) {
        // On a large screen the list fragment hosts the detail as a child fragment, so the detail
        // is reached through its child fragment manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getChildFragmentManager().findFragmentById(R.id.newsDetailFragment).getView();
    }

    private static String body(WebView view) {
        // Returns an empty string until some HTML has loaded, so idleUntil conditions can call
        // contains without a null check.
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listFilterAndDetailWithTheBodyFromTheBackend() {
        MainActivity main = LocalBackend.startMain().get();
        RecyclerView list = openNews(main, 9);
        View first = list.getChildAt(0);
        assertEquals("Heimsieg gegen Hagen", text(first, R.id.tvTitle));
        assertEquals("Spielberichte", text(first, R.id.newsCategoryName));
        assertEquals("89:77 vor 3.000 Zuschauern.", text(first, R.id.tvText).trim());

        NewsFragment fragment = (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        filter(main, "Jugend");
        // The filter reloads fragment.news, and the Jugend category yields two items in the order
        // asserted.
        LocalBackend.idleUntil(() -> fragment.news.size() == 2);
        assertEquals("U16 ist Herbstmeister", fragment.news.get(0).getTitle());
        assertEquals("Basketball-Camp in den Ferien", fragment.news.get(1).getTitle());
        filter(main, "Alle Kategorien");
        LocalBackend.idleUntil(() -> fragment.news.size() == 9);
        // Once the list holds nine items again, 1000 ms lets the RecyclerView rebind its rows, so
        // child 0 is the first news again before it is clicked.
        LocalBackend.idle(1000);

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds NewsDetailActivity from
        // it itself.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("Heimsieg gegen Hagen", ((TextView) detail.findViewById(R.id.newsTitle)).getText().toString());
        WebView web = detail.findViewById(R.id.wvDescription);
        LocalBackend.idleUntil(() -> body(web).contains("Topscorer war Max Korb"));
        detail.findViewById(R.id.layoutNewsShare).performClick();
        // Sharing also goes through a chooser. The shared text is the title and the article link
        // separated by a newline.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Heimsieg gegen Hagen\nhttps://blog.example.com/heimsieg-hagen", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void detailRetryLoadsAgainAfterAFailedLoad() {
        MainActivity main = LocalBackend.startMain().get();
        RecyclerView list = openNews(main, 9);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The address is changed after the list has loaded and before the detail is built, so only
        // the detail's own request goes to an address the test expects to fail.
        Config.BASE_URL_REQUEST = "https://localhost:1";
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View lost = detail.findViewById(R.id.vConnectionLost);
        LocalBackend.idleUntil(() -> lost.getVisibility() == View.VISIBLE);

        // Starting the backend again before the retry is what lets the second request succeed.
        LocalBackend.start();
        lost.findViewById(R.id.retryButton).performClick();
        WebView web = detail.findViewById(R.id.wvDescription);
        LocalBackend.idleUntil(() -> body(web).contains("Topscorer war Max Korb"));
        // The retry leaves the connection-lost view INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, lost.getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "large")
    public void largeScreenShowsTheDetailBesideTheListAndOpensTheFirstNews() {
        MainActivity main = LocalBackend.startMain().get();
        RecyclerView list = openNews(main, 9);
        // With the large qualifier, the detail pane opens the first news without any tap.
        LocalBackend.idleUntil(() -> body(detailPane(main).findViewById(R.id.wvDescription)).contains("Topscorer war Max Korb"));
        assertEquals("Heimsieg gegen Hagen", ((TextView) detailPane(main).findViewById(R.id.newsTitle)).getText().toString());

        list.getChildAt(1).performClick();
        LocalBackend.idleUntil(() -> body(detailPane(main).findViewById(R.id.wvDescription)).contains("Am 20.12. um 18 Uhr"));
        // A tap on the second row loads that news into the pane and starts no activity.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }
}
