/*
 * Parses a start screen response whose "data" object holds start screen images keyed by device
 * type and a list of latest news. The Parcel form is the JSON string, which the Parcel constructor
 * passes to setJsonResponse.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for Startscreen.
 *
 * Start Screenimages for Smartphone and Tablet display.
 * Array with latest News.
 */
public class StartScreen extends AbstractJsonResponseModel implements Parcelable {

    /**
     * Both names stay empty strings when no entry of that type is present.
     */
    private String tabletStartScreenImageName = "";
    private String smartphoneStartScreenImageName = "";

    private ArrayList<News> latestNews = new ArrayList<>();

    public static final Parcelable.Creator<StartScreen> CREATOR = new Parcelable.Creator<StartScreen>() {

        @Override
        public StartScreen createFromParcel(Parcel source) {
            return new StartScreen(source);
        }

        @Override
        public StartScreen[] newArray(int size) {
            return new StartScreen[size];
        }
    };

    public StartScreen() {
    }

    /**
     * Parses the parcelled JSON string after the field initialisers have run; super(in) would parse
     * before them, into a null news list.
     */
    protected StartScreen(Parcel in) {
        try {
            setJsonResponse(new JSONObject(in.readString()));
        } catch (JSONException e) {
        }
    }

    protected void initFromJsonResponse() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            // A missing "data" or "startscreens" ends parsing before any news are read, keeping
            // the defaults.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONArray startscreenArray = dataObject.getJSONArray("startscreens");

            for (int i = 0; i < startscreenArray.length(); i++) {
                JSONObject item = (JSONObject) startscreenArray.get(i);
                // The type is lowercased, so "Tablet" and "TABLET" both match. Other types are
                // ignored, and a later entry of the same type overwrites an earlier one.
                String type = item.getString("type").toLowerCase();
                String imgURL = item.getString("image");
                switch (type) {
                    case "tablet":
                        tabletStartScreenImageName = imgURL;
                        break;
                    case "smartphone":
                        smartphoneStartScreenImageName = imgURL;
                        break;
                }
            }

            // News items are appended without clearing. A missing "latest_news" or a failing item
            // ends parsing here, keeping the image names and the news added so far.
            JSONArray newsArray = dataObject.getJSONArray("latest_news");
            for(int i = 0; i < newsArray.length(); i++) {
                JSONObject news = newsArray.getJSONObject(i);
                News n = new News();
                n.setJsonResponse(news);
                latestNews.add(n);
            }
        } catch (JSONException e) {

        }
    }

    public String getTabletStartScreenImageName() {
        return tabletStartScreenImageName;
    }

    public void setTabletStartScreenImageName(String tabletStartScreenImageName) {
        this.tabletStartScreenImageName = tabletStartScreenImageName;
    }

    public String getSmartphoneStartScreenImageName() {
        return smartphoneStartScreenImageName;
    }

    public void setSmartphoneStartScreenImageName(String smartphoneStartScreenImageName) {
        this.smartphoneStartScreenImageName = smartphoneStartScreenImageName;
    }

    /**
     * Returns the list itself. setLatestNews replaces it, and later parses append to the
     * replacement.
     */
    public ArrayList<News> getLatestNews() {
        return latestNews;
    }

    public void setLatestNews(ArrayList<News> latestNews) {
        this.latestNews = latestNews;
    }
}
