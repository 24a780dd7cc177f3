/*
 * Requests /news/ followed by the news id, for example /news/42, into a News model through the
 * generic flow.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.News;

public class GetNewsDetail extends GenericRequest {

    private static String url = "/news/";

    public GetNewsDetail(final HTTPRequestCallBack requestResponder, final int newsId) {
        super(url + newsId, requestResponder, new News());
    }
}
