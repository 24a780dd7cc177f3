package de.quarovia.app.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The news list under "data".
 */
public class NewsList extends AbstractJsonResponseModel {
    private ArrayList<News> newsList = new ArrayList<>();

    public NewsList() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // One bad entry ends the loop; the entries before it are kept.
        try {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                News news = new News();
                news.setJsonResponse(data.getJSONObject(i));
                newsList.add(news);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<News> getNewsList() {
        return newsList;
    }
}
