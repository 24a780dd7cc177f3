package de.quarovia.app.models;

import de.quarovia.app.network.GetFaqRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The FAQ entries under "data", read with the same keys as GetFaqRequest.
 */
public class FaqList extends AbstractJsonResponseModel {
    private ArrayList<Faq> faqList = new ArrayList<>();

    public FaqList() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // Same path and shape as GetFaqRequest, so its parser reads the list.
        try {
            faqList.addAll(GetFaqRequest.parseResult(jsonObject.getJSONArray("data")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Faq> getFaqList() {
        return faqList;
    }
}
