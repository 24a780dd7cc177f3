/*
 * Fetches /newscategories and parses the data array into NewsCategory objects holding id and name.
 * The responder then gets httpCallbackSuccess, even when data was missing.
 */
package de.quarovia.app.network;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.NewsCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewsCategoriesRequest extends BaseRequest {
    private String URL = "/newscategories";
    private ArrayList<NewsCategory> result = new ArrayList<>();

    public GetNewsCategoriesRequest(HTTPRequestCallBack requestResponder) {
        super(requestResponder);
    }

    public void send() {
        // This calls HTTPClient directly, so the parent's lastUrl and start time are not updated
        // for this request.
        HTTPClient.async_get(this.URL, null, this);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // If the data key is missing, result keeps its earlier value, which starts as an empty
            // list.
            this.result = parseResult(response.getJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (requestResponder != null) {
            requestResponder.httpCallbackSuccess(this);
        }
    }

    private ArrayList<NewsCategory> parseResult(final JSONArray response) {
        final ArrayList<NewsCategory> categories = new ArrayList<>();
        // One try surrounds the loop: a bad entry ends parsing and returns the categories read
        // before it. For example, if the third entry lacks name, two categories come back.
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject data = response.getJSONObject(i);
                NewsCategory category = new NewsCategory();
                category.setId(data.getInt("id"));
                category.setName(data.getString("name"));
                categories.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    public ArrayList<NewsCategory> getResult() {
        return result;
    }
}
