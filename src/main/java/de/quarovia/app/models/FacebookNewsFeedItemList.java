package de.quarovia.app.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the Facebook feed, under "data".
 */
public class FacebookNewsFeedItemList extends AbstractJsonResponseModel {
    private ArrayList<FacebookNewsFeedItem> facebookNewsFeedItems = new ArrayList<>();

    public FacebookNewsFeedItemList() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // One bad entry ends the loop; the entries before it are kept.
        try {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                FacebookNewsFeedItem item = new FacebookNewsFeedItem();
                item.setJsonResponse(data.getJSONObject(i));
                facebookNewsFeedItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<FacebookNewsFeedItem> getFacebookNewsFeedItems() {
        return facebookNewsFeedItems;
    }
}
