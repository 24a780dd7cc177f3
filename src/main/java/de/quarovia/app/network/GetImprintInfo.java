/*
 * Fetches /imprint and turns each entry of its data array into an ImprintAction. The list is
 * sorted with SortUtils.sortImprintActionByOrder and appended to the stored result. The responder
 * then gets httpCallbackSuccess, also when parsing failed.
 */
package de.quarovia.app.network;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ImprintAction;
import de.quarovia.app.utils.SortUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetImprintInfo extends BaseRequest {
    private String url = "/imprint";
    private ArrayList<ImprintAction> actionList = new ArrayList<>();

    public GetImprintInfo(HTTPRequestCallBack requestResponder) {
        super(requestResponder);
    }

    public void send() {
        // This calls HTTPClient directly rather than the parent send, so no lastUrl or fresh start
        // time is recorded.
        HTTPClient.async_get(this.url, null, this);
    }

    public ArrayList<ImprintAction> getResult() {
        return this.actionList;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        JSONArray responseArray = null;
        // Entries are gathered in a local list first, so a failure partway through adds nothing:
        // addAll only runs after every entry has parsed.
        ArrayList<ImprintAction> actionList = new ArrayList<>();
        try {
            responseArray = response.getJSONArray("data");
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject data = responseArray.getJSONObject(i);
                ImprintAction imprintAction = new ImprintAction();
                // Each key is copied only when present; a missing key leaves that field of the
                // ImprintAction untouched.
                if (data.has("title")) {
                    imprintAction.setTitle(data.getString("title"));
                }
                if (data.has("text")) {
                    imprintAction.setText(data.getString("text"));
                }
                if (data.has("order")) {
                    imprintAction.setOrder(data.getInt("order"));
                }
                if (data.has("imprint_function_id")) {
                    imprintAction.setType(data.getInt("imprint_function_id"));
                }
                actionList.add(imprintAction);

            }
            // addAll appends to the field, so a second reply handled by the same object adds its
            // entries after the first.
            this.actionList.addAll(SortUtils.sortImprintActionByOrder(actionList));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestResponder != null) {
            requestResponder.httpCallbackSuccess(this);
        }
    }
}
