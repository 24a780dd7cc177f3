package de.quarovia.app.models;

import android.content.Context;

import de.quarovia.app.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app backends kept in Prefs "APP_BACKEND_ITEMS" as a JSON array of {name, icon, token}.
 */
public class AppBackendItemList {
    private static final String PREFS_KEY = "APP_BACKEND_ITEMS";
    private ArrayList<AppBackendItem> appBackendItems = new ArrayList<>();

    /**
     * Never null; nothing stored or an unreadable entry gives the items read so far.
     */
    public static AppBackendItemList getFromPrefs(Context context) {
        AppBackendItemList list = new AppBackendItemList();
        String json = Prefs.getString(context, PREFS_KEY);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                list.appBackendItems.add(new AppBackendItem(jo.getString("name"), jo.getString("icon"), jo.getString("token")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Adds the item, replacing one with the same token, and writes the whole list back to Prefs.
     */
    public void addAndSave(Context context, AppBackendItem item) {
        for (int i = appBackendItems.size() - 1; i >= 0; i--) {
            if (appBackendItems.get(i).getToken().equals(item.getToken())) {
                appBackendItems.remove(i);
            }
        }
        appBackendItems.add(item);

        JSONArray array = new JSONArray();
        try {
            for (AppBackendItem app : appBackendItems) {
                array.put(new JSONObject().put("name", app.getName()).put("icon", app.getIcon()).put("token", app.getToken()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Prefs.putString(context, PREFS_KEY, array.toString());
    }

    public List<AppBackendItem> getAppBackendItems() {
        return appBackendItems;
    }
}
