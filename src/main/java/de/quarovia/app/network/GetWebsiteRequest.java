/*
 * Requests one website entry by numeric id into an empty Website model through GenericRequest.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Website;

public class GetWebsiteRequest extends GenericRequest {
	private static String url="/website/";
	public GetWebsiteRequest(int id,HTTPRequestCallBack responseHandler) {
		super(url +id, responseHandler, new Website());
	}
}
