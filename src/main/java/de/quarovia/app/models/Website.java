/*
 * Model for a website link, filled from a JSON reply whose data object holds the url and an openin
 * mode. It can be sent through a Parcel via CREATOR and the Parcel constructor, both of which
 * defer to the parent class. Without a reply, the url is empty and the mode is App.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.quarovia.app.models.enums.WebsiteOpenIn;

import org.json.JSONException;
import org.json.JSONObject;

public class Website extends AbstractJsonResponseModel {
    public Website(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Website> CREATOR = new Parcelable.Creator<Website>() {
        @Override
        public Website createFromParcel(Parcel in) {
            return new Website(in);
        }

        @Override
        public Website[] newArray(int size) {
            return new Website[size];
        }
    };

    private String websiteUrl = "";
    private WebsiteOpenIn websiteOpenIn = WebsiteOpenIn.App;

    public Website() {

    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // Any JSONException stops reading silently, but fields read before it keep their new
        // values. For example, a reply with url but no openin sets the url and leaves the mode
        // unchanged.
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            this.websiteUrl = data.getString("url");
            // Values other than app or browser leave the current mode in place, which is App by
            // default.
            switch (data.getString("openin")) {
                case "app":
                    this.websiteOpenIn = WebsiteOpenIn.App;
                    break;
                case "browser":
                    this.websiteOpenIn = WebsiteOpenIn.Browser;
                    break;
            }
        } catch (JSONException ignored) {
        }
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public WebsiteOpenIn getWebsiteOpenIn() {
        return websiteOpenIn;
    }

    public void setWebsiteOpenIn(WebsiteOpenIn websiteOpenIn) {
        this.websiteOpenIn = websiteOpenIn;
    }
}
