/*
 * Requests one page of the Facebook feed into a FacebookNewsFeedItemList. For page 2 and limit 10
 * the url is /facebook/?limit=10&page=2.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.FacebookNewsFeedItemList;

public class GetFacebookNewsFeedListRequest extends GenericRequest {
    private static String url = "/facebook";

    /**
     * Kept so callers can tell which page a reply belongs to.
     */
    private int page;

    public GetFacebookNewsFeedListRequest(int page, int limit, HTTPRequestCallBack requestResponder) {
        super(url + "/?limit=" + limit + "&page=" + page, requestResponder, new FacebookNewsFeedItemList());
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
