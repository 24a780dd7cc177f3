/*
 * Loads the navigation menu from /menu. The raw reply, logo and colour are cached in Prefs, and
 * the data array becomes sorted ItemMenu objects. send needs a Context; after the first start it
 * appends the stored item dates, URL-encoded, as the query string. parseResult serves both the
 * network path and getMenuFromCache, and each call also writes menu preferences through
 * MenuPrefHelper.
 */
package de.quarovia.app.network;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.models.ProductCategories;
import de.quarovia.app.utils.Config;
import de.quarovia.app.utils.MenuPrefHelper;
import de.quarovia.app.utils.Prefs;
import de.quarovia.app.utils.SortUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMenuItems extends BaseRequest {
    private String URL = "/menu";
    private ArrayList<ItemMenu> result = new ArrayList<>();
    /**
     * Set by send and used by onSuccess for Prefs, so send(Context) must be called before a reply
     * can arrive.
     */
    private Context context;

    public GetMenuItems(HTTPRequestCallBack requestResponder) {
        super(requestResponder);
    }

    public void send(Context context) {
        this.context = context;

        // On the first start the request goes out with no query string.
        if (!MenuPrefHelper.isFirstStart(context)) {
            String category_versions = MenuPrefHelper.getMenuItemDatesString(context);
            try {
                // If encoding throws, the unencoded string is appended instead.
                category_versions = URLEncoder.encode(category_versions, "UTF-8");
            } catch (Exception ignored) {
            }
            this.URL = this.URL + "?" + category_versions;
        }

        super.send(this.URL, null, this);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // The whole reply is cached before any parsing, so getMenuFromCache can rebuild the menu
        // later even if this parse fails.
        Prefs.putString(context, "MENU_ITEM_CACHE", response.toString());

        try {
            // Keys are read in order. If logo is missing, colour and data are skipped and result
            // keeps its earlier value, yet the responder is still told of success.
            Prefs.putString(context, "LOGO", response.getString("logo"));
            Prefs.putString(context, "PRIMARY_COLOR", response.getString("color"));
            this.result = parseResult(response.getJSONArray("data"), this.context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (requestResponder != null) {
            requestResponder.httpCallbackSuccess(this);
        }
    }

    /**
     * Returns an empty list when nothing is cached or the cache cannot be parsed. Like the network
     * path, it also updates MenuPrefHelper.
     */
    public static ArrayList<ItemMenu> getMenuFromCache(Context context) {
        ArrayList<ItemMenu> result = new ArrayList<>();
        try {
            String json = Prefs.getString(context, "MENU_ITEM_CACHE");
            if (json == null) {
                return result;
            }
            JSONObject jsonObject = new JSONObject(json);
            result = parseResult(jsonObject.getJSONArray("data"), context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each entry has its own try, so a bad entry is skipped and later entries are still parsed.
     */
    private static ArrayList<ItemMenu> parseResult(JSONArray response, Context context) {
        ArrayList<ItemMenu> menuItems = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject data = response.getJSONObject(i);
                Boolean enabled = data.getInt("enabled") == 1;
                // Only entries with enabled equal to 1 are kept, and items whose module type is
                // None or that have no screen are dropped too.
                if (enabled) {
                    // A missing name, id, badge or menuitem_id throws a JSONException and skips
                    // just this entry.
                    ItemMenu itemMenu = new ItemMenu(data.getInt("menuitem_id"), data.getString("name"), i,
                            data.getString("id"), data.getInt("badge"), null);
                    if (itemMenu.getModuleType() != ModuleType.None && itemMenu.getFragment() != null) {
                        // Submenus from the cached product category tree are attached only when
                        // the config flag is on, the item is of the Products type and that cache
                        // key exists.
                        if (Config.Show_Product_Categories_In_Drawer
                                && itemMenu.getModuleType() == ModuleType.Products
                                && Prefs.containsKey(context, "MENU_ITEM_PRODUCT_CATEGORY_TREE_CACHE")) {
                            String json = Prefs.getString(context, "MENU_ITEM_PRODUCT_CATEGORY_TREE_CACHE");
                            ProductCategories categories = new ProductCategories();
                            // If the cached tree is not valid JSON, the exception drops this whole
                            // menu item, not just its submenu.
                            categories.setJsonResponse(new JSONObject(json));
                            itemMenu.setSubMenuItems(categories.getMenuItems());
                        }
                        menuItems.add(itemMenu);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        menuItems = SortUtils.sortItemMenu(menuItems);
        // The first start passes the sorted list to initialSave; later calls use
        // updateNonExistingItemMenus instead.
        if (MenuPrefHelper.isFirstStart(context)) {
            MenuPrefHelper.initialSave(context, menuItems);
        } else {
            MenuPrefHelper.updateNonExistingItemMenus(context, menuItems);
        }

        return menuItems;
    }

    public ArrayList<ItemMenu> getResult() {
        return this.result;
    }
}
