/*
 * Requests /faq and parses the reply into a FaqList using the generic request flow.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.FaqList;

public class GetFaqListRequest extends GenericRequest {

    private static String url = "/faq";

    public GetFaqListRequest(HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new FaqList());
    }
}
