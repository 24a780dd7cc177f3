package de.quarovia.app.models;

import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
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
        // The first malformed entry ends the loop; the entries before it are kept.
        try {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Faq faq = new Faq();
                faq.setId(jo.getInt("id"));
                faq.setTitle(jo.getString("title"));
                faq.setAnswer(jo.getString("answer"));
                faq.setQuestion(jo.getString("question"));
                faq.setCreated_at(jo.getString("created_at"));
                faq.setPublishDate(Utils.getDateTimeFromString(jo.getString("published_at")));
                faqList.add(faq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Faq> getFaqList() {
        return faqList;
    }
}
