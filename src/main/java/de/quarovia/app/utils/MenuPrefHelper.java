/*
 * Keeps one JSON object in shared preferences, mapping menu item ids to the time each was last
 * marked, and turns it into a query string. initialSave replaces the whole object,
 * updateNonExistingItemMenus only adds missing ids, and updateMenuDate refreshes one id. Each of
 * them loads the object, changes it and writes the full object back.
 */
package de.quarovia.app.utils;

import android.content.Context;

import de.quarovia.app.models.ItemMenu;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps, per menu item id, the date the item was last seen ("yyyy-MM-dd HH:mm:ss") as a JSON
 * object in Prefs "MENU_ITEM_DATES". GET /menu sends these as its query: "id1=date&id2=date".
 */
public class MenuPrefHelper {
    private static final String KEY = "MENU_ITEM_DATES";

    /**
     * True until the first save, because only save writes this key.
     */
    public static boolean isFirstStart(Context context) {
        return !Prefs.containsKey(context, KEY);
    }

    /**
     * Ids 3 and 7 give "3=<date>&7=<date>", in JSONObject key order; an empty object gives an
     * empty string.
     */
    public static String getMenuItemDatesString(Context context) {
        JSONObject dates = load(context);
        StringBuilder query = new StringBuilder();
        Iterator<String> ids = dates.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            // The separator goes before every pair but the first, so there is no trailing
            // ampersand.
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(id).append('=').append(dates.optString(id));
        }
        return query.toString();
    }

    /**
     * Marks every item as seen now.
     */
    public static void initialSave(Context context, ArrayList<ItemMenu> items) {
        // Starts from an empty object, so ids stored before but absent from items are dropped.
        JSONObject dates = new JSONObject();
        for (ItemMenu item : items) {
            put(dates, item.getId().toString());
        }
        save(context, dates);
    }

    /**
     * Marks items not stored yet as seen now; stored dates stay.
     */
    public static void updateNonExistingItemMenus(Context context, ArrayList<ItemMenu> items) {
        JSONObject dates = load(context);
        for (ItemMenu item : items) {
            if (!dates.has(item.getId().toString())) {
                put(dates, item.getId().toString());
            }
        }
        save(context, dates);
    }

    /**
     * Overwrites the id's date with now, or adds the id if it was absent.
     */
    public static void updateMenuDate(Context context, String id) {
        JSONObject dates = load(context);
        put(dates, id);
        save(context, dates);
    }

    private static JSONObject load(Context context) {
        String json = Prefs.getString(context, KEY);
        // An absent key and invalid JSON both fall back to an empty object, so callers never get
        // null.
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private static void put(JSONObject dates, String id) {
        try {
            // Local time, in the same pattern that Utils.getDateTimeFromString parses.
            dates.put(id, DateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefs writes with apply, so the disk write is asynchronous, but a following load in this
     * process already sees the new value.
     */
    private static void save(Context context, JSONObject dates) {
        Prefs.putString(context, KEY, dates.toString());
    }
}
