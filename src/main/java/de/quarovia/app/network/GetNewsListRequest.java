/*
 * Requests news into a NewsList. Without categories it uses /news; otherwise it uses
 * /newsbycategories with the category ids joined by commas.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.NewsCategory;
import de.quarovia.app.models.NewsList;

import java.util.ArrayList;

public class GetNewsListRequest extends GenericRequest {

    private static String url = "/news";

    public GetNewsListRequest(HTTPRequestCallBack requestResponder, ArrayList<NewsCategory> categories) {
        super(url, requestResponder, new NewsList());

        if (categories != null && !categories.isEmpty()) {
            // For categories with ids 3 and 8 the url becomes /newsbycategories?categoryIds=3,8. A
            // null or empty list keeps /news.
            String urlWithParams = "/newsbycategories?categoryIds=";
            for (int i = 0; i < categories.size(); i++) {
                if (i == 0) {
                    urlWithParams += String.valueOf(categories.get(i).getId());
                } else {
                    urlWithParams += "," + String.valueOf(categories.get(i).getId());
                }
            }
            setUrl(urlWithParams);
        }
    }

    /**
     * Narrows the return type so callers get a NewsList without casting.
     */
    @Override
    public NewsList getResponseModel() {
        return (NewsList) super.getResponseModel();
    }
}
