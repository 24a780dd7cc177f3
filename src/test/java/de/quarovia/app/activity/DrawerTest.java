/*
 * Tests the main screen's drawer against the local backend: which cached menu modules get an
 * entry, which entry loads first, what back does with no drawer, and that a recreation keeps the
 * selection. The menu comes from the MENU_ITEM_CACHE pref, so one test rewrites that JSON before
 * building a second MainActivity.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.fragments.FaqFragment;
import de.quarovia.app.fragments.ShopListFragment;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.Prefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The main screen's drawer: first selection, entries without a screen, back, recreation. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Depth-first, this appends the text of every shown TextView under view to into; a view that
     * is not a group adds itself or nothing.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void entriesWithoutAScreenAreLeftOutAndTheFirstEntryLoadsOnItsFirstSelection() throws Exception {
        MainActivity started = LocalBackend.startMain().get();
        JSONArray data = new JSONArray();
        // The cached menu is replaced with four modules whose menuitem_id values run from 30 to
        // 33, taken from data.length(). The expected count of one entry means only one of them
        // gets a screen.
        for (String module : new String[] {"newmenu.hall", "newmenu.stores", "newmenu.contacts", "newmenu.pushsettings"}) {
            data.put(new JSONObject().put("menuitem_id", 30 + data.length()).put("id", module)
                    .put("name", module).put("enabled", 1).put("badge", 0));
        }
        // Starting from the cache the first main screen wrote keeps every other field of the menu
        // as the backend sent it.
        JSONObject menu = new JSONObject(Prefs.getString(started, "MENU_ITEM_CACHE")).put("data", data);
        Prefs.putString(started, "MENU_ITEM_CACHE", menu.toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, DrawerUtils.menuItems.size());
        assertTrue(shown(main) instanceof ShopListFragment);
        // The first entry must load on its first selection, with no drawer tap, until the shop
        // list shows the backend's text.
        LocalBackend.idleUntil(() -> texts(shown(main).getView(), new ArrayList<>()).contains("Fanshop Maspernplatz"));
    }

    @Test
    public void backWithoutADrawerLeavesTheScreen() {
        // Back on the map entry with an open panel is in MapModuleTest.
        LocalBackend.start();
        // This screen is built directly, without Splash or startMain, and back must then finish
        // it.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void recreationKeepsTheSelectedEntry() {
        ActivityController<MainActivity> controller = LocalBackend.startMain();
        LocalBackend.openModule(controller.get(), "FAQ");
        // recreate rebuilds the activity from its saved state. The same drawer selection and the
        // FAQ fragment must then come back without another tap.
        controller.recreate();
        LocalBackend.idle(1000);
        assertEquals(10, DrawerUtils.menuItems.get(0).getDrawer().getCurrentSelection());
        assertTrue(shown(controller.get()) instanceof FaqFragment);
    }
}
