/*
 * Registers a push token with the server by posting it to "/push" together with the location, app
 * name, device details and language, either blocking or in the background. Successes with a JSON
 * object and failures with a JSON body are both passed on to the responder.
 */
package de.quarovia.app.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.R;
import de.quarovia.app.interfaces.HTTPRequestCallBack;

import java.util.Locale;

import org.json.JSONObject;

public class PostRegisterGCM extends BaseRequest {
	private String URL = "/push";

	public PostRegisterGCM(HTTPRequestCallBack responseHandler) {
		super(responseHandler);
	}

	/**
	 * context supplies the app name from the string resources and must not be null. sync is
	 * unboxed, so it must not be null either, and true posts on the calling thread.
	 */
	public void send(String token, Context context, Boolean sync) {
		RequestParams params = new RequestParams();
		params.add("token", token);
		params.add("location", "DE");
		// The location and type are fixed values, the same for every registration.
		params.add("type", "1");
		// RequestParams form-encodes the values itself, so they are added as they are.
		params.add("app_name", context.getString(R.string.app_name));
		params.add("os_version", Build.VERSION.RELEASE);
		params.add("device_name", Build.MANUFACTURER);
		params.add("device_model", Build.MODEL);
		params.add("device_type", "Smartphone");
		params.add("language", Locale.getDefault().getLanguage());
		Log.d("send token", token);
		if (sync) {
			HTTPClient.sync_post(URL, params, this);
		} else {
			HTTPClient.async_post(URL, params, this);
		}

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (requestResponder != null) {
			requestResponder.httpCallbackSuccess(this);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		if (requestResponder != null) {
			requestResponder.httpCallbackError(this, statusCode, throwable);
		}
	}
}
