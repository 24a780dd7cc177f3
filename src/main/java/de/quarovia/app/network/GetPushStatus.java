/*
 * Requests the push statuses for a device token into a PushStatusList and holds a Context, which
 * the callback can fetch back through getContext.
 */
package de.quarovia.app.network;

import android.content.Context;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.PushStatusList;

public class GetPushStatus extends GenericRequest {
	private static String url = "/push/statuses";
	private Context context;

	public GetPushStatus(Context context, HTTPRequestCallBack responseHandler, String token) {
		super(url +"?token="+ token, responseHandler, new PushStatusList());
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

}
