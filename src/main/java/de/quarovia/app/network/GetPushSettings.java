/*
 * Requests the push settings for a device token, which is appended to the path as the query
 * parameter "token" exactly as given.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.PushSettingsList;

public class GetPushSettings extends GenericRequest {
	private static String url = "/push/settings";

	public GetPushSettings(HTTPRequestCallBack responseHandler, String token) {
		super(url + "?token=" + token, responseHandler, new PushSettingsList());
	}

}
