/*
 * Builds a MaterialDrawer navigation drawer from a list of ItemMenu entries and swaps the matching
 * fragment into R.id.frame_container when a leaf row is clicked. The menu list, the icon map and
 * the last selection are static fields, so every instance shares them. Clicks are resolved against
 * the static menuItems list, so setMenuItems must fill it before the user taps a row. The click
 * listener records lastSelectedMenuItem; the close listener then resets that item's badge and
 * tells its fragment. Back presses and permission results go to the fragment of the StoreOnMap
 * entry, if the list has one.
 */
package de.quarovia.app.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.BaseDescribeableDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.quarovia.app.R;
import de.quarovia.app.fragments.MapFragment;
import de.quarovia.app.interfaces.DrawerOnCloseListener;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.ModuleType;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawerUtils {

    /**
     * Shared by every lookup below. setMenuItems assigns the caller's list reference here, so the
     * lookups read that same list object.
     */
    public static ArrayList<ItemMenu> menuItems = new ArrayList<>();
    /**
     * Maps each module type to the drawable shown beside its drawer row. Types without an entry
     * fall back to R.drawable.ic_android_ when the rows are built.
     */
    public static HashMap<ModuleType, Integer> icons = new HashMap<>();

    static {
        icons.put(ModuleType.News, R.drawable.icon_drawer_news);
        icons.put(ModuleType.StoreOnMap, R.drawable.icon_drawer_shop_on_map);
        icons.put(ModuleType.FAQ, R.drawable.ic_help_outline_black_48dp);
        icons.put(ModuleType.Imprint, R.drawable.ic_info_outline_black_48dp);
        icons.put(ModuleType.Start, R.drawable.ic_home_black_48dp);
        icons.put(ModuleType.Coupons, R.drawable.ic_loyalty_black_48dp);
        icons.put(ModuleType.FacebookNewsFeed, R.drawable.ic_facebook_black_48dp);
        icons.put(ModuleType.GameBoard, R.drawable.ic_basketball_field_48dp);
        icons.put(ModuleType.Settings, R.drawable.ic_settings_black_48dp);
        icons.put(ModuleType.Website, R.drawable.ic_website_48dp);

        // Client specific icon overrides
        if ("unibaskets".equals("unibaskets")) {

            // HashMap.put on a key that is already present replaces its value, so these entries
            // override the defaults set just above; Website's icon is one example.
            icons.put(ModuleType.Website, R.drawable.ic_ticket_48dp);
            icons.put(ModuleType.Products, R.drawable.ic_teams_48dp);
            icons.put(ModuleType.StoreList, R.drawable.ic_place_black_48dp);

        } else if ("unibaskets".equals("easyfitness")) {

            icons.put(ModuleType.Website, R.drawable.ic_website_48dp);
            icons.put(ModuleType.StoreList, R.drawable.icon_drawer_shop_list);

        } else if ("unibaskets".equals("gardinia")) {

            icons.put(ModuleType.Start, R.drawable.home_icon);
            icons.put(ModuleType.News, R.drawable.aktuelles_icon);
            icons.put(ModuleType.Products, R.drawable.produkte_icon);
            icons.put(ModuleType.StoreList, R.drawable.storefinder_icon);
            icons.put(ModuleType.FAQ, R.drawable.faq_icon);
            icons.put(ModuleType.FacebookNewsFeed, R.drawable.facebook_icon);
            icons.put(ModuleType.Gallery, R.drawable.bilder_icon);

        } else {
            icons.put(ModuleType.Products, R.drawable.icon_drawer_catalog);
            icons.put(ModuleType.Website, R.drawable.ic_website_48dp);
            icons.put(ModuleType.StoreList, R.drawable.icon_drawer_shop_list);
        }
    }

    /**
     * Set by the click handler after each fragment swap and read by the close listener. It stays
     * null until the first leaf row is clicked.
     */
    public static ItemMenu lastSelectedMenuItem = null;

    /**
     * Stores the reference itself, so the drawer's click lookups read exactly this list. Call it
     * before the drawer can receive clicks.
     */
    public static void setMenuItems(ArrayList<ItemMenu> list){
        menuItems = list;
    }

    /**
     * Scans only the top-level entries and returns the first whose type is the same enum constant.
     * Sub-items are not searched. Returns null when nothing matches or the list is empty.
     */
    public static ItemMenu getMenuItemByModuleType(ModuleType type) {
        for (ItemMenu itemMenu : menuItems) {
            if (itemMenu.getModuleType() == type) {
                return itemMenu;
            }
        }
        return null;
    }

    public static ItemMenu getMenuItemByIndex(int index) {
        // Negative indexes are clamped to 0 rather than rejected, so -3 returns the first entry.
        if (index < 0) {
            index = 0;
        }
        // An index at or past the end, or any index on an empty list, gives null instead of an
        // exception.
        if (menuItems.size() <= index) {
            return null;
        }

        return menuItems.get(index);
    }

    /**
     * Searches depth-first. Each top-level entry's own id is checked before its sub-items, and
     * only then does the loop move to the next entry. With duplicate ids, the earliest match in
     * that order wins.
     */
    public static ItemMenu getMenuItemById(int id) {
        for (ItemMenu itemMenu : menuItems) {
            // equals is used because getId() is compared as an object; the int argument is
            // autoboxed before the comparison.
            if (itemMenu.getId().equals(id)) {
                return itemMenu;
            }
            // The nested search is delegated to the entry. Any non-null result ends the scan.
            ItemMenu subItemMenu = itemMenu.getSubMenuItemById(id);
            if (subItemMenu != null) {
                return subItemMenu;
            }
        }
        return null;
    }

    /**
     * Builds the drawer on the activity's R.id.rootViewContainer, adds one row per entry of the
     * given list in list order, and attaches the click handler last. The menuItems parameter hides
     * the static field of the same name. Rows come from this parameter, but clicks are looked up
     * in the static list, so both must hold the same entries for a click to find its fragment.
     */
    public Drawer createCommonDrawer(final AppCompatActivity activity, Toolbar toolbar, ArrayList<ItemMenu> menuItems, Bundle savedInstanceState) {

        Drawer drawer = new DrawerBuilder()
                .withActivity(activity)
                .withRootView(R.id.rootViewContainer)
                .withDisplayBelowStatusBar(false)
                .withToolbar(toolbar)
                .withActionBarDrawerToggleAnimated(true)
                .withSavedInstance(savedInstanceState)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Hides the soft keyboard each time the drawer opens, so it does not stay
                        // over the menu.
                        hideSoftKeyboard(activity);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // No entry has been selected yet, so there is no badge to reset and no
                        // fragment to notify.
                        if (lastSelectedMenuItem == null) {
                            return;
                        }

                        lastSelectedMenuItem.resetBadge(drawerView, activity);

                        // Only fragments that implement DrawerOnCloseListener are told that the
                        // drawer closed.
                        if (lastSelectedMenuItem.getFragment() instanceof DrawerOnCloseListener) {
                            ((DrawerOnCloseListener) lastSelectedMenuItem.getFragment()).onDrawerClosed(drawerView);
                        }
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }
                })
                .build();

        for (int i = 0; i < menuItems.size(); i++) {

            // A module type with no mapping gets the generic fallback drawable instead of a null
            // resource id.
            Integer icon = icons.get(menuItems.get(i).getModuleType());
            if (icon == null) {
                icon = R.drawable.ic_android_;
            }

            BaseDescribeableDrawerItem drawerItem;
            // Products becomes an expandable row only when this config flag is set. Every other
            // entry, and Products when the flag is off, becomes a plain PrimaryDrawerItem.
            if (Config.Show_Product_Categories_In_Drawer && menuItems.get(i).getModuleType() == ModuleType.Products) {
                ExpandableDrawerItem expandableDrawerItem = new ExpandableDrawerItem().withName(menuItems.get(i).getTitle());

                if (Config.Show_Icons) {
                    expandableDrawerItem.withIcon(ContextCompat.getDrawable(activity, icon))
                            .withIconTintingEnabled(true)
                            .withIconColorRes(R.color.primary_text)
                            .withSelectedIconColor(Utils.getPrimaryColor(activity));
                } else {
                    expandableDrawerItem.withLevel(1);
                }

                expandableDrawerItem
                        .withTypeface(Fonts.getRegular(activity))
                        .withTextColorRes(R.color.primary_text)
                        .withSelectedColor(Utils.getMenuSelectedColor(activity))
                        .withSelectedTextColor(Utils.getPrimaryColor(activity));


                // The row identifier is the menu entry's id. The click handler casts it back to
                // int to find the entry again.
                drawerItem = expandableDrawerItem
                        .withIdentifier(menuItems.get(i).getId());

                // Children are attached starting at level 2. AddSubMenuItems returns the same
                // expandable item with its sub-items added, so drawerItem still refers to that
                // row.
                if (menuItems.get(i).hasSubMenuItems()) {
                    drawerItem = AddSubMenuItems(menuItems.get(i), expandableDrawerItem, 2, activity);
                }
            } else {
                PrimaryDrawerItem primaryDrawerItem = new PrimaryDrawerItem().withName(menuItems.get(i).getTitle());
                if (Config.Show_Icons) {
                    primaryDrawerItem.withIcon(ContextCompat.getDrawable(activity, icon))
                            .withIconTintingEnabled(true)
                            .withIconColorRes(R.color.primary_text)
                            .withSelectedIconColor(Utils.getPrimaryColor(activity));
                } else {
                    primaryDrawerItem.withLevel(1);
                }

                primaryDrawerItem
                        .withTypeface(Fonts.getRegular(activity))
                        .withTextColorRes(R.color.primary_text)
                        .withSelectedColor(Utils.getMenuSelectedColor(activity))
                        .withSelectedTextColor(Utils.getPrimaryColor(activity));

                drawerItem = primaryDrawerItem.withIdentifier(menuItems.get(i).getId());

                // Badges appear only on primary rows and only for counts above zero. A count of 3
                // shows as the text "3" in white on the primary color.
                if (menuItems.get(i).getBadge() > 0) {
                    drawerItem = primaryDrawerItem
                            .withBadge(menuItems.get(i).getBadge().toString())
                            .withBadgeStyle(new BadgeStyle().withTextColor(activity.getResources().getColor(R.color.md_white_1000)).withColor(Utils.getPrimaryColor(activity)));
                }
            }

            // Each entry keeps a reference to its own row and to the drawer, so code that holds
            // only the ItemMenu can reach both later.
            menuItems.get(i).setDrawerItem(drawerItem);
            menuItems.get(i).setDrawer(drawer);
            drawer.addItem(drawerItem);
        }
        // Set once, after every row has been added. The one listener serves all rows, including
        // nested ones.
        drawer.setOnDrawerItemClickListener(handlerOnClick(activity));
        return drawer;
    }

    /**
     * Recursively builds the children of parent, one row per sub-item in list order, and returns
     * parent with them attached. A sub-item that has children of its own becomes an expandable
     * row, and its children are built one level deeper. For example, Products at the top level,
     * then Category at level 2, then Subcategory at level 3. Childless sub-items become
     * SecondaryDrawerItem rows.
     */
    private ExpandableDrawerItem AddSubMenuItems(ItemMenu currentItemMenu, ExpandableDrawerItem parent, int level, final AppCompatActivity activity) {
        ArrayList<IDrawerItem> items = new ArrayList<IDrawerItem>();

        for (int i = 0; i < currentItemMenu.getSubMenuItems().size(); i++) {
            ItemMenu item = currentItemMenu.getSubMenuItems().get(i);

            Integer icon = icons.get(item.getModuleType());
            if (icon == null) {
                icon = R.drawable.ic_android_;
            }
            if (item.hasSubMenuItems()) {
                ExpandableDrawerItem expandableDrawerItem = new ExpandableDrawerItem().withName(item.getTitle()).withLevel(level);
                if (Config.Show_Icons) {
                    expandableDrawerItem.withIcon(ContextCompat.getDrawable(activity, icon))
                            .withIconTintingEnabled(true)
                            .withIconColorRes(R.color.primary_text)
                            .withSelectedIconColor(Utils.getPrimaryColor(activity));
                } else {
                    expandableDrawerItem.withLevel(2);
                }
                expandableDrawerItem
                        .withTypeface(Fonts.getRegular(activity))
                        .withTextColorRes(R.color.primary_text)
                        .withSelectedColor(Utils.getMenuSelectedColor(activity))
                        .withSelectedTextColor(Utils.getPrimaryColor(activity));

                // The recursive call fills this expandable row and returns it, so the row is added
                // together with all of its descendants.
                items.add(
                        AddSubMenuItems(
                                item,
                                expandableDrawerItem
                                        .withIdentifier(item.getId()),
                                level + 1, activity))
                ;

            } else {
                SecondaryDrawerItem secondaryDrawerItem = new SecondaryDrawerItem().withName(item.getTitle()).withLevel(level);
                if (Config.Show_Icons) {
                    secondaryDrawerItem.withIcon(ContextCompat.getDrawable(activity, icon))
                            .withIconTintingEnabled(true)
                            .withIconColorRes(R.color.primary_text)
                            .withSelectedIconColor(Utils.getPrimaryColor(activity));
                } else {
                    secondaryDrawerItem.withLevel(2);
                }
                secondaryDrawerItem
                        .withTypeface(Fonts.getRegular(activity))
                        .withTextColorRes(R.color.primary_text)
                        .withSelectedColor(Utils.getMenuSelectedColor(activity))
                        .withSelectedTextColor(Utils.getPrimaryColor(activity));

                // Leaf rows carry the entry id, which the click handler resolves through
                // getMenuItemById.
                items.add(secondaryDrawerItem
                                .withIdentifier(item.getId())
                );

            }
        }
        // Attaches the collected rows to parent and returns that same parent, so callers can use
        // the return value as the finished row.
        return parent.withSubItems(items);
    }

    /**
     * The returned listener returns false in every case, so the drawer library never sees a click
     * as consumed.
     */
    public Drawer.OnDrawerItemClickListener handlerOnClick(final AppCompatActivity activity) {
        return new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                if (drawerItem != null) {
                    // Expandable rows only open or close their children. No fragment is shown, and
                    // lastSelectedMenuItem keeps its value.
                    if (drawerItem instanceof ExpandableDrawerItem) {
                        return false;
                    }

                    // The drawer hands the identifier back as a long; it is narrowed to int to
                    // match the int ids given to withIdentifier.
                    ItemMenu itemMenu = getMenuItemById((int) drawerItem.getIdentifier());

                    // A row whose id is missing from the static menuItems list is ignored. This
                    // happens, for example, when it was built from a list never passed to
                    // setMenuItems.
                    if (itemMenu == null) {
                        return false;
                    }

                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container, itemMenu.getFragment())
                            .commitNow();

                    // Only the very first selection gets this call, since no close event has yet
                    // run for it. Listeners must accept a null view.
                    // The transaction above is committed at once, so the fragment's view exists.
                    if (lastSelectedMenuItem == null && itemMenu.getFragment() instanceof DrawerOnCloseListener) {
                        ((DrawerOnCloseListener) itemMenu.getFragment()).onDrawerClosed(null);
                    }

                    // Recorded only after the swap, so the null check just above sees the state
                    // from before this click.
                    lastSelectedMenuItem = itemMenu;
                }
                return false;
            }
        };
    }

    /**
     * Looks up the input method service and hides the keyboard for the focused view. If no view
     * has focus, getCurrentFocus returns null, the resulting exception is caught, and the call has
     * no effect.
     */
    public void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Gives the StoreOnMap fragment the back press and returns its answer. Returns false when the
     * menu has no such entry.
     */
    public boolean onBackPressed() {
        ItemMenu itemMenu = DrawerUtils.getMenuItemByModuleType(ModuleType.StoreOnMap);
        if (itemMenu != null) {
            return ((MapFragment) itemMenu.getFragment()).onBackPressed();
        }
        return false;
    }

    /**
     * Forwards the permission outcome to the StoreOnMap fragment. Nothing happens when the menu
     * has no such entry.
     */
    public void onRequestPermissionsResult(int requestCode, boolean granted) {
        ItemMenu itemMenu = DrawerUtils.getMenuItemByModuleType(ModuleType.StoreOnMap);
        if (itemMenu != null) {
            ((MapFragment) itemMenu.getFragment()).requestPermissionsResult(requestCode, granted);
        }
    }
}
