/*
 * Opens several drawer modules in turn in one MainActivity and checks what each shows or starts:
 * the imprint's HTML text and its link, an HTML page in a WebView whose scroll position switches
 * pull-to-refresh on and off, a website loaded in the app, one handed to the browser, and the
 * settings switch. The second test puts an ImprintFragment straight into the frame container and
 * checks its list rows and the view, dial and mail intents of the last three rows.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Imprint, HTML page, website (app and browser) and settings, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ModulePagesTest {

    @Test
    public void imprintHtmlPageWebsitesAndSettingsShowTheirContent() {
        MainActivity main = LocalBackend.startMain().get();

        LocalBackend.openModule(main, "Impressum");
        TextView imprint = main.findViewById(R.id.tvImprintHtml);
        // The test waits for the backend's imprint text before reading its URLSpans; links[0] is
        // the first link in that text.
        LocalBackend.idleUntil(() -> imprint.getText().toString().contains("Erika Mustermann"));
        URLSpan[] links = ((Spanned) imprint.getText()).getSpans(0, imprint.getText().length(), URLSpan.class);
        links[0].onClick(imprint);
        assertEquals("https://www.example.com", shadowOf(main).getNextStartedActivity().getDataString());

        LocalBackend.openModule(main, "Über uns");
        WebView html = main.findViewById(R.id.wvHtml);
        // getLastLoadDataWithBaseURL stays null until the page has loaded its HTML, so polling it
        // waits for the backend's answer.
        LocalBackend.idleUntil(() -> shadowOf(html).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("Die <b>Uni Baskets</b> spielen seit 1998"));
        View swipe = main.findViewById(R.id.swipe_refresh_layout);
        // Scrolled down by 300 px, the swipe refresh is disabled so a downward drag scrolls the
        // page; back at the top it is enabled again.
        html.scrollTo(0, 300);
        assertFalse(swipe.isEnabled());
        html.scrollTo(0, 0);
        assertTrue(swipe.isEnabled());

        LocalBackend.openModule(main, "Ticketshop");
        WebView site = main.findViewById(R.id.webView);
        LocalBackend.idleUntil(() -> "https://tickets.example.com/unibaskets".equals(shadowOf(site).getLastLoadedUrl()));
        // isShown is true only if the WebView and all its ancestors are visible, so the site is
        // shown inside the app rather than handed to another activity.
        assertTrue(site.isShown());

        LocalBackend.openModule(main, "Liga-Website");
        Intent[] browser = new Intent[1];
        // The assignment inside the condition keeps the first started activity. Polling is needed
        // because the browser intent may start only after the module has loaded.
        LocalBackend.idleUntil(() -> (browser[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        assertEquals("https://www.example.org/liga", browser[0].getDataString());

        LocalBackend.openModule(main, "Einstellungen");
        View settings = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // The push switch is taken as the second child of the settings view, so a change in the
        // layout's child order breaks this lookup.
        Switch push = (Switch) ((ViewGroup) settings).getChildAt(1);
        assertTrue(push.isShown());
        assertEquals(main.getString(R.string.settings_push_text), push.getText().toString());
    }

    @Test
    public void imprintListHostedInTheMainScreenShowsRowsAndActsOnLinkPhoneAndMail() {
        MainActivity main = LocalBackend.startMain().get();
        // The start screen's answer must not reach it after it has been replaced.
        LocalBackend.idleUntil(() -> main.findViewById(R.id.newsPager).isShown());
        ImprintFragment imprint = new ImprintFragment();
        // commitNow replaces the start screen synchronously, before its pending answer can be
        // handled.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, imprint).commitNow();
        // The fragment loads its rows in onDrawerClosed, which no drawer calls here, so the test
        // calls it directly.
        imprint.onDrawerClosed(null);
        ListView rows = main.findViewById(R.id.lvInfo);
        // There are five rows: a title row and a text row, then the link, phone and mail rows in
        // that order.
        LocalBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        assertEquals("Verein", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Erika Mustermann (Vorsitz)", ((TextView) rows.getChildAt(1).findViewById(R.id.tvText)).getText().toString().trim());
        String[] expected = {"android.intent.action.VIEW https://www.example.com", "android.intent.action.DIAL tel:+49 5251 123456",
                "android.intent.action.SENDTO mailto:info@example.com"};
        for (int i = 2; i < 5; i++) {
            // Rows 2 to 4 match expected[i - 2]. Uri.decode undoes percent-encoding in the data
            // string, so the phone number's spaces compare as written.
            rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i - 2], started.getAction() + " " + Uri.decode(started.getDataString()));
        }
    }
}
