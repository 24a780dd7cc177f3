/*
 * Requests /imprint into an ImprintHtml model through the generic flow of GenericRequest.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ImprintHtml;

public class GetImprintHtml extends GenericRequest {

    private static String url = "/imprint";

    public GetImprintHtml(HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new ImprintHtml());
    }

}
