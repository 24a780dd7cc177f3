/*
 * Reads the string at data.html. If either level is missing, the exception is printed and html
 * keeps its initial empty string.
 */
package de.quarovia.app.models;

import org.json.JSONObject;

/**
 * An HTML page: {"data":{"html":"..."}}.
 */
public class Html extends AbstractJsonResponseModel {
    private String html = "";

    public Html() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            html = jsonObject.getJSONObject("data").getString("html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHtml() {
        return html;
    }
}
