/*
 * Reads one push setting from the JSON keys id, name and enabled. enabled is true only when the
 * integer is exactly 1: 0 or any other number gives false, and so does a parse failure before that
 * key.
 */
package de.quarovia.app.models;

import org.json.JSONObject;

/**
 * One push setting: id, name and whether it is enabled (1) or not (0).
 */
public class PushSetting extends AbstractJsonResponseModel {
    private int id;
    private String name;
    private boolean enabled;

    public PushSetting() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            id = jsonObject.getInt("id");
            name = jsonObject.getString("name");
            enabled = jsonObject.getInt("enabled") == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
