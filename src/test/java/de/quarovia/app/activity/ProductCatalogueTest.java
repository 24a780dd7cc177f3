/*
 * Walks the product catalogue against the local backend as a user would. Drawer entries open
 * category grids, and taps lead through started activities to product lists and details. The tests
 * also check detail sections, a failed load with Retry, a restored fragment and recycled rows.
 * Navigation finds a shown TextView by its exact text, climbs to the nearest clickable ancestor
 * and clicks it; follow then takes the started intent and builds that activity by hand. Waits poll
 * the main looper while simulated time moves on, because data and images arrive asynchronously.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.fragments.ProductCategoryFragment;
import de.quarovia.app.fragments.ProductListFragment;
import de.quarovia.app.utils.Config;
import de.quarovia.app.utils.DrawerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The product catalogue: category grids, product lists and a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {

    @Before
    public void setUp() {
        // This points Config at the backend before each test; a later startMain calls start again,
        // which reuses the running backend.
        LocalBackend.start();
    }

    @After
    public void reset() {
        // The drawer-categories flag is static, so it is turned off again to keep it from reaching
        // later tests.
        Config.Show_Product_Categories_In_Drawer = false;
    }

    @Test
    public void fanshopLeadsFromTheRootGridThroughASubCategoryToAProduct() {
        MainActivity main = LocalBackend.startMain().get();
        open(main, "Fanshop");
        assertTrue(frame(main) instanceof ProductCategoryFragment);
        View grid = frame(main).getView();
        // Waiting for one known label shows the grid has loaded before another cell is tapped.
        waitFor(grid, "Tickets");
        tap(grid, "Trikots");
        // follow reads the intent main started, checks its target class and builds that activity,
        // because Robolectric does not start it by itself.
        Activity subcategories = follow(main, SubProductCategoryActivity.class);
        View sub = subcategories.findViewById(android.R.id.content);
        waitFor(sub, "Auswärtstrikots");
        tap(sub, "Heimtrikots");
        Activity list = follow(subcategories, ProductListActivity.class);
        View rows = list.findViewById(android.R.id.content);
        waitFor(rows, "Heimtrikot Kinder");
        // The price is checked in its displayed form in the list rows.
        assertNotNull(find(rows, "Preis: 39,90 €"));
        tap(rows, "Heimtrikot 2026");
        Activity detail = follow(list, ProductDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(page, "Größentabelle");
        assertEquals("Heimtrikot 2026", ((TextView) detail.findViewById(R.id.tvProductTitle)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.imagePager);
        // Two pictures give two pager pages, and the indicator is expected to be visible with
        // them.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.indicator).getVisibility());
        assertNotNull(find(page, "100 % Polyester"));
        assertNotNull(find(page, "Beschreibung"));

        // a tap on the pictures opens the full-screen viewer
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart and dispatched to the pager, count as a
        // tap; the viewer is a dialog, checked after the idle.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        LocalBackend.idle(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the YouTube entry opens the video; rows bound again to another item show what the earlier one hid
        RecyclerView sections = detail.findViewById(R.id.recyclerSections);
        // The holder is bound to position 3 and then to 2, so the row checked was last bound to 2,
        // and the video frame must be visible for it.
        View video = rebound(sections, 3, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.flYoutubeVideoLayout).getVisibility());
        video.findViewById(R.id.ivYoutubeView).performClick();
        // The video tap starts an activity whose data string is the video page URL, read back from
        // the shadow.
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", shadowOf(detail).getNextStartedActivity().getDataString());
        // The same check runs from position 2 to 3 and, in the info list, from 1 to 0: the final
        // binding must restore the view the first one could have hidden.
        assertEquals(View.VISIBLE, rebound(sections, 2, 3).findViewById(R.id.llWebsiteButton).getVisibility());
        assertEquals(View.VISIBLE, rebound(detail.findViewById(R.id.recyclerInfos), 1, 0).findViewById(R.id.llSeperatorLine).getVisibility());
    }

    @Test
    public void aCategoryInTheDrawerShowsItsProducts() {
        // The flag must be set before startMain so the drawer is built with product categories as
        // entries.
        Config.Show_Product_Categories_In_Drawer = true;
        ActivityController<MainActivity> controller = LocalBackend.startMain();
        MainActivity main = controller.get();
        open(main, "Fanshop");
        Drawer drawer = DrawerUtils.menuItems.get(0).getDrawer();
        // The category is tapped in the drawer's own list, and frames lets the drawer close, which
        // loads the list.
        tap(drawer.getRecyclerView(), "Fanartikel");
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        assertTrue(frame(main) instanceof ProductListFragment);
        waitFor(frame(main).getView(), "Wollmütze");

        // a first selection (after a new intent, or the one restored on a recreation) loads without a drawer close
        controller.newIntent(new Intent());
        drawer.setSelection(1003);
        // waitUntil is used because the lambda calls frame(main) on each poll and so picks up the
        // fragment the selection put in.
        waitUntil(() -> find(frame(main).getView(), "Tageskarte") != null);

        // a list restored from its saved state keeps its category and loads it again
        ProductListFragment restored = new ProductListFragment();
        // The shown list's saved state goes into a fresh fragment, and commitNow replaces the
        // shown one at once; its Retry handler then loads the saved category again.
        restored.setInitialSavedState(main.getSupportFragmentManager().saveFragmentInstanceState(frame(main)));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, restored).commitNow();
        restored.RetryWebserviceRequestOnClick();
        waitFor(restored.getView(), "Tageskarte");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "large")
    public void aProductWithoutPicturesOpensBesideTheListAndOnItsOwnScreen() {
        MainActivity main = LocalBackend.startMain().get();
        open(main, "Fanshop");
        View grid = frame(main).getView();
        waitFor(grid, "Fanartikel");
        tap(grid, "Fanartikel");
        ProductListActivity list = follow(main, ProductListActivity.class);
        View screen = list.findViewById(android.R.id.content);
        // The pane loads a product before any tap, and its title is waited on so later checks
        // start from a loaded pane.
        waitUntil(() -> "Fanschal".equals(paneTitle(list)));

        // a product that fails to load shows the connection-lost view; its Retry loads it
        Config.BASE_URL_REQUEST = LocalBackend.start().baseUrl() + "/offline";
        tap(screen, "Wollmütze");
        waitUntil(() -> pane(list).findViewById(R.id.vConnectionLost).isShown());
        // While the connection-lost view is up, the loading indicator must be hidden.
        assertFalse(pane(list).findViewById(R.id.loadingIndicator).isShown());
        LocalBackend.start();
        pane(list).findViewById(R.id.retryButton).performClick();
        waitUntil(() -> "Wollmütze".equals(paneTitle(list)));
        assertFalse(pane(list).findViewById(R.id.vConnectionLost).isShown());
        assertNotNull(find(screen, "Orange/Schwarz"));

        // rows bound again to the other product show its label and picture
        RecyclerView rows = list.findViewById(R.id.products_recycler_view);
        // rebound returns the holder as last bound: first to position 0 and then to 1 here, and
        // from 1 to 0 in the next line.
        assertEquals(View.VISIBLE, rebound(rows, 0, 1).findViewById(R.id.tvNewLabel).getVisibility());
        assertEquals(View.VISIBLE, rebound(rows, 1, 0).findViewById(R.id.ivProductPicture).getVisibility());

        // The detail screen is also started on its own with only a product_id extra, and the title
        // check shows that 105 loads the same product.
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product_id", 105)).setup().get();
        waitFor(detail.findViewById(android.R.id.content), "Orange/Schwarz");
        assertEquals("Wollmütze", ((TextView) detail.findViewById(R.id.tvProductTitle)).getText().toString());
    }

    @Test
    public void productCategoryActivityShowsItsCategoriesAndLeadsThroughSubgroupsToAProduct() {
        LocalBackend.start();
        // The categories come in the json extra as one top-level entry; the tap on it must lead to
        // the subgroup screen.
        Activity categories = Robolectric.buildActivity(ProductCategoryActivity.class, new Intent().putExtra("json",
                "{\"data\":[{\"id\":1,\"name_default\":\"Trikots\",\"image\":\"\",\"parent_id\":0,\"nextCategory\":\"category\"}]}")).setup().get();
        View grid = categories.findViewById(android.R.id.content);
        waitFor(grid, "Trikots");
        tap(grid, "Trikots");
        Activity subgroups = follow(categories, SubgroupActivity.class);
        View pages = subgroups.findViewById(android.R.id.content);
        waitFor(pages, "Heimtrikot Kinder");
        View models = find(pages, "Heimtrikot Kinder");
        // Climbing from the matched text to the ListView that holds it lets the tap go through the
        // list's item-click path.
        while (!(models instanceof ListView)) {
            models = (View) models.getParent();
        }
        ((ListView) models).performItemClick(null, 1, 0);
        Intent product = shadowOf(subgroups).getNextStartedActivity();
        assertEquals(102, product.getIntExtra("product_id", 0));
    }

    // ---- helpers ----

    private static Fragment frame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Taps a drawer entry as LocalBackend.openModule does, but draws the screen meanwhile: the
     * drawer only slides (and reports its close, which loads the module) while it is drawn.
     */
    private static void open(MainActivity main, String title) {
        DrawerUtils.menuItems.get(0).getDrawer().openDrawer();
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
        tap(DrawerUtils.menuItems.get(0).getDrawer().getRecyclerView(), title);
        LocalBackend.frames(main.getWindow().getDecorView(), 1000);
    }

    /** Binds a new row to the first position, then to the second, as recycling does. */
    private static View rebound(RecyclerView list, int first, int second) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of the first position's view type is created, so both bindings run on one
        // view, as recycling reuses it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        adapter.bindViewHolder(row, second);
        return row.itemView;
    }

    private static View pane(ProductListActivity list) {
        // This finds the detail fragment of the list screen by its id; only the large-screen test
        // uses it.
        return list.getSupportFragmentManager().findFragmentById(R.id.productDetailFragment).getView();
    }

    private static String paneTitle(ProductListActivity list) {
        return ((TextView) pane(list).findViewById(R.id.tvProductTitle)).getText().toString();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        // The lambda stores each poll's result in the one-element array, since a lambda cannot
        // assign a local, and polling stops at the first started intent.
        LocalBackend.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static void waitFor(View root, String text) {
        waitUntil(() -> find(root, text) != null);
    }

    private static void waitUntil(BooleanSupplier condition) {
        LocalBackend.idleUntil(() -> {
            // Each poll first moves 100 ms of looper time on, so delayed posts and animations go
            // forward even when nothing new is queued.
            LocalBackend.idle(100);
            return condition.getAsBoolean();
        });
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        // This climbs from the text to its first ancestor with a click listener, so a tap on a
        // label reaches its row or cell.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View root, String text) {
        // Only shown views match, so text in hidden parts is skipped. The search is depth-first
        // and returns the first match, or null.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
