/*
 * Registers the device with the server by posting its token, language, OS version and manufacturer
 * as form fields to "/device", either blocking or in the background. A failure with a JSON body
 * goes to the responder's error callback, and success handling is left to BaseRequest.
 */
package de.quarovia.app.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;

import java.util.Locale;

import org.json.JSONObject;

public class PostAppInstallation extends BaseRequest {
	private String URL = "/device";

	public PostAppInstallation(HTTPRequestCallBack responder) {
		super(responder);
	}

	/**
	 * sync is unboxed, so it must not be null. True runs the post on the calling thread through
	 * the blocking client.
	 */
	public void send(Context context, String device_token, Boolean sync) {
		RequestParams params = new RequestParams();
		params.add("udid", device_token);
		params.add("device_type", "phone");
		params.add("device_language", Locale.getDefault().getLanguage());
		params.add("device_os_type", "android");
		// The app version is always sent as the fixed value "1".
		params.add("app_version", "1");
		// RequestParams form-encodes the values itself, so they are added as they are.
		params.add("device_os_version", Build.VERSION.RELEASE);
		params.add("device_name", Build.MANUFACTURER);
		Log.d("send device", device_token);
		if (sync) {
			HTTPClient.sync_post(URL, params, this);
		} else {
			HTTPClient.async_post(URL, params, this);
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
