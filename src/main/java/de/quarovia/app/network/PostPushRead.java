/*
 * Marks one push message as read by posting its id to "/push/read". All three success variants
 * (JSON object, JSON array and plain text) only log after the BaseRequest handling, and none of
 * them calls the responder itself.
 */
package de.quarovia.app.network;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostPushRead extends BaseRequest {
	private String URL = "/push/read";

	public PostPushRead(HTTPRequestCallBack responseHandler) {
		super(responseHandler);
	}

	public void send(String id) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		HTTPClient.async_post(URL, params, this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		Log.d("PushRead", "success");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		super.onSuccess(statusCode, headers, response);
		Log.d("PushRead", "success");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		super.onSuccess(statusCode, headers, responseString);
		Log.d("PushRead", "success");
	}
}
