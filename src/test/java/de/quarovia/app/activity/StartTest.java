/*
 * Starts the app through LocalBackend.startMain and checks the drawer's menu titles and the
 * fragment in the frame: StartScreenFragment first, then FaqFragment once the FAQ module is
 * opened.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.fragments.FaqFragment;
import de.quarovia.app.fragments.StartScreenFragment;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.utils.DrawerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start: from the launcher's splash screen to the main screen with the backend's drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashGoesOnToTheMainScreenWithTheBackendsDrawerAndFirstModule() {
        MainActivity main = LocalBackend.startMain().get();

        List<String> titles = new ArrayList<>();
        for (ItemMenu item : DrawerUtils.menuItems) {
            titles.add(item.getTitle());
        }
        assertEquals("Start", titles.get(0));
        // Passing titles as the message shows the whole list on failure. Only "Start" is checked
        // by position; the other titles may come in any order.
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("News", "FAQ", "Karte", "Gutscheine", "Impressum")));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(de.quarovia.app.R.id.frame_container);
        assertTrue(shown instanceof StartScreenFragment);
        // The start screen's view must exist and show its newsPager before the FAQ module is
        // opened.
        LocalBackend.idleUntil(() -> shown.getView().findViewById(de.quarovia.app.R.id.newsPager).isShown());

        LocalBackend.openModule(main, "FAQ");
        Fragment faq = main.getSupportFragmentManager().findFragmentById(de.quarovia.app.R.id.frame_container);
        assertTrue(faq instanceof FaqFragment);
    }
}
