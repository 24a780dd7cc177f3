/*
 * Requests /html/ followed by the given id, for example /html/7, into an Html model through the
 * generic flow.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Html;

public class GetHtmlRequest extends GenericRequest {

    private static String url = "/html/";

    public GetHtmlRequest(int htmlId, HTTPRequestCallBack requestResponder) {
        super(url + htmlId, requestResponder, new Html());
    }

}
