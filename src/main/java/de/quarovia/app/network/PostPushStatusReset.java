/*
 * Posts a device token and a message id to "/push/read", the same path as PostPushRead but with
 * different field names. The responder is told of success only when a JSON object comes back;
 * other answers and failures are left to BaseRequest.
 */
package de.quarovia.app.network;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;

import org.json.JSONObject;

public class PostPushStatusReset extends BaseRequest {
	private String URL = "/push/read";

	public PostPushStatusReset(HTTPRequestCallBack responseHandler) {
		super(responseHandler);
	}

	public void send(String token, String id) {
		RequestParams params = new RequestParams();
		params.add("token", token);
		params.add("message_id", id);
		HTTPClient.async_post(URL, params, this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (requestResponder != null) {
			requestResponder.httpCallbackSuccess(this);
		}
	}
}
