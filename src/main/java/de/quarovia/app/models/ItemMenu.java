/*
 * Models one entry of the navigation menu, built from a server module name that the constructor
 * maps to a ModuleType and, for most types, to a new screen fragment linked back to this item.
 * Entries form a tree through subMenuItems, which getSubMenuItemById searches depth-first. Badge
 * counts come from one PushStatusList that all entries share through a static field, so
 * setPushStatusList must run before construction for the constructor's badge lookup to find
 * anything. updateBadge and resetBadge only change the drawer once setDrawer and setDrawerItem
 * have been called, and both walk the subtree.
 */
package de.quarovia.app.models;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import de.quarovia.app.R;
import de.quarovia.app.fragments.CouponsFragment;
import de.quarovia.app.fragments.FacebookNewsFeedFragment;
import de.quarovia.app.fragments.FaqFragment;
import de.quarovia.app.fragments.GameboardFragment;
import de.quarovia.app.fragments.HtmlFragment;
import de.quarovia.app.fragments.ImprintHtmlFragment;
import de.quarovia.app.fragments.MapFragment;
import de.quarovia.app.fragments.ModuleFragment;
import de.quarovia.app.fragments.NewsFragment;
import de.quarovia.app.fragments.PictureGalleryFragment;
import de.quarovia.app.fragments.ProductCategoryFragment;
import de.quarovia.app.fragments.ProductListFragment;
import de.quarovia.app.fragments.SettingsFragment;
import de.quarovia.app.fragments.ShopListFragment;
import de.quarovia.app.fragments.StartScreenFragment;
import de.quarovia.app.fragments.WebsiteFragment;
import de.quarovia.app.network.PostPushStatusReset;
import de.quarovia.app.utils.MenuPrefHelper;
import de.quarovia.app.utils.Prefs;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class ItemMenu {
    private Integer id;
    private String title;
    private Integer order;
    /**
     * Stays None for an unrecognized module string, which also leaves no fragment.
     */
    private ModuleType moduleType = ModuleType.None;
    private ModuleFragment fragment;
    private Bundle extras = new Bundle();
    private Integer badge;
    private BaseDrawerItem drawerItem;
    private Drawer drawer;
    /**
     * Only stored and returned here; the constructor does not set it, so it stays 0 until setLevel
     * is called.
     */
    private int level = 0;
    private ArrayList<ItemMenu> subMenuItems = new ArrayList<ItemMenu>();
    /**
     * Shared by every ItemMenu; getPushStatusItem reads it on each badge update, so replacing it
     * affects all entries at once.
     */
    private static PushStatusList pushStatusList;
    /**
     * Kept as given to the constructor; this class never reads it itself.
     */
    private AbstractJsonResponseModel payload;

    public static void setPushStatusList(PushStatusList pushStatusList) {
        ItemMenu.pushStatusList = pushStatusList;
    }

    public ItemMenu(Integer id, String title, Integer order, String module, Integer categoryId, AbstractJsonResponseModel payload) {
        this.id = id;
        this.title = title;
        this.order = order;
        // Set before the switch so entries without a matching push status keep a badge of 0.
        this.badge = 0;
        this.payload = payload;

        // Lowercasing makes the match case-insensitive, e.g. "NewMenu.FAQ" selects the FAQ case; a
        // null module throws NullPointerException here. The updateBadge(null) calls only read the
        // count: with no context the drawer is not touched, and subMenuItems is still empty, so
        // their recursion does nothing.
        switch (module.toLowerCase()) {
            case "newmenu.products.categorytree":
                setModuleType(ModuleType.ProductCategoryTree);
                updateBadge(null);
                this.setFragment(new ProductListFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "PRODUCT CATEGORY TREE CREATED");
                break;
            case "newmenu.products.overview":
                setModuleType(ModuleType.Products);
                this.setFragment(new ProductCategoryFragment());
                updateBadge(null);
                Log.d("MENU ITEM CONSTRUCTOR", "PRODUCTS CREATED");
                break;
            case "newmenu.faq":
                setModuleType(ModuleType.FAQ);
                this.setFragment(new FaqFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "FAQ CREATED");
                break;
            case "newmenu.hall":
                setModuleType(ModuleType.Hall);
                Log.d("MENU ITEM CONSTRUCTOR", "HALL PLAN CREATED");
                break;
            case "newmenu.stores_on_map":
                setModuleType(ModuleType.StoreOnMap);
                this.setFragment(new MapFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "STORE ON MAP CREATED");
                break;
            case "newmenu.stores":
                setModuleType(ModuleType.StoreList);
                this.setFragment(new ShopListFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "SHOP LIST CREATED");
                break;
            case "newmenu.news.overview":
                setModuleType(ModuleType.News);
                this.updateBadge(null);
                this.setFragment(new NewsFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "NEWS CREATED");
                break;
            case "newmenu.imprint":
                setModuleType(ModuleType.Imprint);
                this.setFragment(new ImprintHtmlFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "IMPRINT CREATED");
                break;
            case "newmenu.startscreen":
                setModuleType(ModuleType.Start);
                this.setFragment(new StartScreenFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "STARTSCREEN CREATED");
                break;
            case "newmenu.coupons":
                setModuleType(ModuleType.Coupons);
                this.setFragment(new CouponsFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "COUPONS CREATED");
                break;
            case "newmenu.website":
                setModuleType(ModuleType.Website);
                this.setFragment(new WebsiteFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "WEBSITE CREATED");
                break;
            case "newmenu.social.facebook":
                setModuleType(ModuleType.FacebookNewsFeed);
                this.setFragment(new FacebookNewsFeedFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "FACEBOOK CREATED");
                break;
            case "newmenu.contacts":
                setModuleType(ModuleType.Requests);
                Log.d("MENU ITEM CONSTRUCTOR", "REQUEST CREATED");
                break;
            case "newmenu.settings":
                setModuleType(ModuleType.Settings);
                this.setFragment(new SettingsFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "Settings CREATED");
                break;
            case "newmenu.gallery":
                setModuleType(ModuleType.Gallery);
                this.setFragment(new PictureGalleryFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "PICTURE GALLERY CREATED");
                break;
            case "newmenu.gameboard":
                setModuleType(ModuleType.GameBoard);
                this.setFragment(new GameboardFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "GAMEBOARD CREATED");
                break;
            case "newmenu.html":
                setModuleType(ModuleType.HTML);
                this.setFragment(new HtmlFragment());
                Log.d("MENU ITEM CONSTRUCTOR", "HTML CREATED");
                break;
            case "newmenu.pushsettings":
                setModuleType(ModuleType.PushSettings);
                Log.d("MENU ITEM CONSTRUCTOR", "PUSH SETTINGS CREATED");
                break;
            default:
                Log.d("MENU ITEM CONSTRUCTOR", "UNKNOWN MODULE: " + module);
                break;
        }
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Searches descendants only, not this item: each child is compared first, then its own
     * subtree, before moving to the next sibling, and the first hit ends the loop. Example: with
     * children A(1) holding B(2), followed by C(2), asking for 2 checks A, descends to B and
     * returns it, never reaching C. Returns null if nothing matches or there are no children.
     */
    public ItemMenu getSubMenuItemById(int id) {
        ItemMenu searchMenuItem = null;

        for (ItemMenu menuItem : subMenuItems) {
            // getId() is unboxed for the comparison, so values are compared, not Integer
            // references.
            if (menuItem.getId() == id) {
                searchMenuItem = menuItem;
            } else {
                searchMenuItem = menuItem.getSubMenuItemById(id);
            }

            if(searchMenuItem != null) {
                break;
            }
        }

        return searchMenuItem;
    }

    /**
     * Re-links this item to the fragment if the fragment has lost it.
     * Null for modules without a screen (Hall, Requests, PushSettings).
     */
    public Fragment getFragment() {
        if (this.fragment != null && this.fragment.getItemMenu() == null) {
            this.fragment.setItemMenu(this);
        }

        return this.fragment;
    }

    /**
     * The argument must be non-null, since the back-link call dereferences it right away.
     */
    public void setFragment(ModuleFragment fragment) {
        this.fragment = fragment;
        this.fragment.setItemMenu(this);
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Integer getBadge() {
        return this.badge;
    }

    public void setBadge(Integer badgeNumber) {
        this.badge = badgeNumber;
    }

    /**
     * Takes the count from this item's push status. Only Products, ProductCategoryTree and News
     * items have one, so all other items return unchanged and without visiting their children.
     */
    public void updateBadge(Context context) {
        PushStatus pushStatus = getPushStatusItem();

        if (pushStatus != null) {
            this.badge = pushStatus.getCount();

            // The drawer shows the localized "new" label in the primary color instead of the
            // number. This happens only when the drawer item is a PrimaryDrawerItem, the count is
            // above 0 and a context is given. Example: a News item whose status count is 3 gets
            // badge 3 and the label.
            if (this.drawerItem != null && this.drawerItem instanceof PrimaryDrawerItem && this.badge > 0 && context != null) {
                PrimaryDrawerItem item = (PrimaryDrawerItem) this.drawerItem;
                item = item.withBadge(context.getString(R.string.common_new)).withBadgeStyle(new BadgeStyle().withTextColor(context.getResources().getColor(R.color.md_white_1000)).withColor(Utils.getPrimaryColor(context)));
                drawer.updateItem(item);
            }

            // Children are refreshed only after a push status was found for this item.
            for (ItemMenu menuItem : this.getSubMenuItems()) {
                menuItem.updateBadge(context);
            }
        }
    }

    /**
     * Clears the badge locally and on the server for this item and, recursively, for every
     * descendant.
     */
    public void resetBadge(View v, Activity activity) {
        this.badge = 0;

        // Stores a menu date keyed by the item's id; the id must be non-null since toString is
        // called on it.
        MenuPrefHelper.updateMenuDate(activity, this.getId().toString());

        if (this.drawerItem != null && drawer != null) {
            drawer.updateBadge(this.drawerItem.getIdentifier(), null);
        }

        // reset the pushitem which specifies the id of this item
        PushStatus pushStatus = getPushStatusItem();
        String token = Prefs.getString(activity, "GCM_TOKEN");

        // Without a stored token nothing is sent and the push status keeps its messages and count,
        // so a later updateBadge restores the badge. Products and ProductCategoryTree items share
        // the same status object, so resetting one also clears the other's count.
        if (pushStatus != null && token != null) {
            // One reset request is posted per message id; the message list is cleared only after
            // the loop has gone through all of them.
            for (Integer messageId : pushStatus.getMessages()) {
                new PostPushStatusReset(null).send(token, messageId.toString());
            }

            pushStatus.clearMessages();
            pushStatus.setCount(0);
        }

        for (ItemMenu menuItem : this.subMenuItems) {
            menuItem.resetBadge(v, activity);
        }
    }

    /**
     * Maps the module type to a push status name and returns the first entry in the shared list
     * with that name. It returns null when the type has no name, the list is not set, or no entry
     * matches. Example: a ProductCategoryTree item looks up "CategoryDetail".
     */
    private PushStatus getPushStatusItem() {
        String pushIdentifier = "";

        switch (this.moduleType) {
            case Products:
            case ProductCategoryTree:
                pushIdentifier = "CategoryDetail";
                break;
            case News:
                pushIdentifier = "NewsList";
                break;
            default:
                break;
        }

        if (pushStatusList != null && pushIdentifier != "") {
            for (PushStatus status : pushStatusList.getPushStatusList()) {
                if (status.getName().equals(pushIdentifier)) {
                    return status;
                }
            }
            return null;
        }

        return null;
    }

    public BaseDrawerItem getDrawerItem() {
        return drawerItem;
    }

    public void setDrawerItem(BaseDrawerItem drawerItem) {
        this.drawerItem = drawerItem;
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<ItemMenu> getSubMenuItems() {
        return subMenuItems;
    }

    public boolean hasSubMenuItems() {
        return !this.subMenuItems.isEmpty();
    }

    /**
     * Replaces the list reference; badge updates and searches then use the new list.
     */
    public void setSubMenuItems(ArrayList<ItemMenu> subMenuItems) {
        this.subMenuItems = subMenuItems;
    }

    public AbstractJsonResponseModel getPayload() {
        return payload;
    }

    public void setPayload(AbstractJsonResponseModel payload) {
        this.payload = payload;
    }
}
