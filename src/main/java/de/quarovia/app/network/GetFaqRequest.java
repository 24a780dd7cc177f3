/*
 * Fetches /faq and builds Faq objects itself instead of using a response model. A JSON object
 * reply is read through parseResult on its data array, and the responder then gets
 * httpCallbackSuccess, even when parsing failed. A JSON array reply is only logged by the parent.
 * parseResult is static, so it can be applied to any array of FAQ entries.
 */
package de.quarovia.app.network;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Faq;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFaqRequest extends BaseRequest {
    private String URL = "/faq";
    private ArrayList<Faq> result = new ArrayList<>();

    public GetFaqRequest(HTTPRequestCallBack requestResponder) {
        super(requestResponder);
    }

    public void send() {
        // This bypasses the parent send, so the logged duration counts from construction and
        // lastUrl stays null.
        HTTPClient.async_get(this.URL, null, this);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, final JSONArray response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // If data is missing or not an array, result keeps its earlier value, which starts as
            // an empty list.
            this.result = parseResult(response.getJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (requestResponder != null) {
            requestResponder.httpCallbackSuccess(this);
        }
    }

    public static ArrayList<Faq> parseResult(final JSONArray response) {
        final ArrayList<Faq> faqs = new ArrayList<>();
        // One try wraps the whole loop, so the first bad entry ends parsing and the entries before
        // it are returned. For example, if the third of five entries lacks answer, two Faqs come
        // back.
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject data = response.getJSONObject(i);
                Faq faq = new Faq();
                faq.setId(data.getInt("id"));
                faq.setTitle(data.getString("title"));
                faq.setAnswer(data.getString("answer"));
                faq.setQuestion(data.getString("question"));
                faq.setCreated_at(data.getString("created_at"));
                faq.setPublishDate(Utils.getDateTimeFromString(data.getString("published_at")));
                faqs.add(faq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faqs;
    }

    public ArrayList<Faq> getResult() {
        return result;
    }
}
