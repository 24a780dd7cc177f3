/*
 * Reads an app backend's name and icon from the data object of a response.
 */
package de.quarovia.app.models;

import org.json.JSONObject;

/**
 * Name and icon URL of an app backend: {"data":{"name":"...","icon":"..."}}.
 */
public class AppSettings extends AbstractJsonResponseModel {
    private String name = "";
    private String icon = "";

    public AppSettings() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            name = data.getString("name");
            icon = data.getString("icon");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
