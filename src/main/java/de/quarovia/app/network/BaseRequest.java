/*
 * Base handler for JSON GET requests. send records the URL and start time, then hands the given
 * handler to HTTPClient.async_get. A JSON object success only logs how long the request took;
 * subclasses override onSuccess to parse the reply and report back. Each of the three failure
 * overloads forwards the status code and throwable to httpCallbackError when a responder is set.
 */
package de.quarovia.app.network;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.json.JSONArray;
import org.json.JSONObject;

public class BaseRequest extends JsonHttpResponseHandler {

    /**
     * Set at construction and reset by each send with a non-null url, so the logged duration runs
     * from the latest such send.
     */
    private DateTime startTime = DateTime.now();
    private String lastUrl;
    protected HTTPRequestCallBack requestResponder;

    public BaseRequest(HTTPRequestCallBack requestResponder) {
        this.requestResponder = requestResponder;
    }

    /**
     * The third argument is the handler that receives the callbacks; subclasses pass themselves.
     */
    public void send(String url, RequestParams parameters, BaseRequest jsonHttpResponseHandler) {
        // A null url is passed on as it is, without updating lastUrl or startTime.
        if (url == null) {
            HTTPClient.async_get(url, parameters, jsonHttpResponseHandler);
            return;
        }
        this.lastUrl = url;
        startTime = DateTime.now();
        HTTPClient.async_get(url, parameters, jsonHttpResponseHandler);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        DateTime stopTime = DateTime.now();
        Interval interval = new Interval(startTime, stopTime);
        Log.d("REQUEST DURATION", "RequestD " + this.lastUrl + " | " + interval.toDurationMillis() + " ms");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (requestResponder != null) {
            requestResponder.httpCallbackError(this, statusCode, throwable);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        if (requestResponder != null) {
            requestResponder.httpCallbackError(this, statusCode, throwable);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (requestResponder != null) {
            requestResponder.httpCallbackError(this, statusCode, throwable);
        }
    }

    /**
     * Upload and download progress is ignored.
     */
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
    }

}
