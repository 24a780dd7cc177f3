/*
 * Opens the Spielplan module and checks the three pages of its ViewPager (the table, past results
 * and upcoming games) along with the colours of the tab bar and the table rows. texts collects
 * every shown TextView under a page in depth-first order, so each expected list is the page's
 * reading order. day formats today plus an offset as dd.MM.yyyy, so the expected date headers move
 * with the day the test runs. Because collect skips views that are not shown, a row that was never
 * laid out is missing from the list.
 */
package de.quarovia.app.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.utils.Utils;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The game board module: its three tabs with the backend's table, results and upcoming games (on a screen tall enough for all rows). */
@RunWith(RobolectricTestRunner.class)
public class GameboardFragmentTest {

    @Test
    @Config(qualifiers = "h800dp")
    public void eachTabShowsTheBackendsRowsInOrder() {
        MainActivity main = LocalBackend.startMain().get();
        LocalBackend.openModule(main, "Spielplan");
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tab bar's background must be a ColorDrawable in the app's primary colour.
        assertEquals(Utils.getPrimaryColor(main), ((ColorDrawable) tabs.getBackground()).getColor());
        PageAdapter pages = (PageAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();

        List<List<String>> expected = asList(
                // Five header labels over five columns (no blank sixth), then rank, team, games, difference, points.
                asList("#", "Team", "G", "S", "PKT", "1", "Gladiators Trier", "12", "84", "18", "2", "Uni Baskets", "12", "51", "16",
                        "3", "Science City Jena", "12", "-12", "12", "4", "Phoenix Hagen", "12", "-123", "2"),
                asList(day(-3), "Uni Baskets", "89:77", "Spieltag: 12", "Phoenix Hagen",
                        "Science City Jena", "70:72", "Spieltag: 12", "Gladiators Trier",
                        day(-10), "Science City Jena", "80:78", "Spieltag: 11", "Uni Baskets",
                        "Gladiators Trier", "91:88", "Spieltag: 11", "Phoenix Hagen"),
                asList(day(4), "Uni Baskets", "vs.", "19:30 Uhr", "Gladiators Trier",
                        "Phoenix Hagen", "vs.", "20:00 Uhr", "Science City Jena",
                        day(11), "Gladiators Trier", "vs.", "18:00 Uhr", "Science City Jena",
                        "Phoenix Hagen", "vs.", "19:30 Uhr", "Uni Baskets"));
        // Each tab is selected before its page's view is read. The wait only needs at least the
        // expected number of texts, but assertEquals then needs an exact match, so any extra shown
        // text fails.
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            View page = pages.getItem(tab).getView();
            // The size goes into a local variable because the lambda can only capture effectively
            // final values.
            int size = expected.get(tab).size();
            LocalBackend.idleUntil(() -> texts(page, new ArrayList<>()).size() >= size);
            assertEquals(expected.get(tab), texts(page, new ArrayList<>()));
        }
    }

    @Test
    public void tableRowsAlternateWhiteAndLightGrey() {
        MainActivity main = LocalBackend.startMain().get();
        LocalBackend.openModule(main, "Spielplan");
        View page = ((PageAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0).getView();
        List<TextView> table = new ArrayList<>();
        LocalBackend.idleUntil(() -> {
            // texts appends to the list it is given, so it is cleared on each poll. Without that,
            // earlier polls would shift the indexes used below.
            table.clear();
            return texts(page, table).contains("Phoenix Hagen");
        });
        for (int row = 0; row < 4; row++) {
            // Each team name sits in its cell, in its row.
            View rowView = (View) table.get(6 + 5 * row).getParent().getParent();
            // Even rows (0 and 2) are white and odd rows (1 and 3) are grey_200.
            int colour = main.getResources().getColor(row % 2 == 0 ? R.color.md_white_1000 : R.color.grey_200);
            assertEquals(colour, ((ColorDrawable) rowView.getBackground()).getColor());
        }
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString("dd.MM.yyyy");
    }

    /**
     * The result includes the text of any views already in the list, which is why callers pass a
     * fresh or cleared list.
     */
    private static List<String> texts(View root, List<TextView> views) {
        collect(root, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        // isShown also needs every ancestor to be visible, so text inside a hidden container is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
