/*
 * Requests the start screen with news into an empty StartScreen model through GenericRequest.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.StartScreen;

public class GetStartScreen extends GenericRequest {
	private static String url = "/startscreenWithNews";

	public GetStartScreen(HTTPRequestCallBack responseHandler) {
		super(url, responseHandler, new StartScreen());
	}

}
