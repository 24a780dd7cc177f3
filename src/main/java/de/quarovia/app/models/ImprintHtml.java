package de.quarovia.app.models;

import org.json.JSONObject;

/**
 * The imprint as HTML, read from the top-level "html" of /imprint (its "data" array belongs to
 * GetImprintInfo).
 */
public class ImprintHtml extends AbstractJsonResponseModel {
    private String html = "";

    public ImprintHtml() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            html = jsonObject.getString("html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHtml() {
        return html;
    }
}
