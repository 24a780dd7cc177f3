/*
 * GET request that fills a response model from the JSON reply. send uses the stored url. On
 * success the parent logs the timing, a new thread passes the response to the model's
 * setJsonResponse, and then an empty message to the handler triggers httpCallbackSuccess. The
 * Handler is built without a Looper argument, so it binds to the thread that constructed the
 * request, and the success callback runs there after parsing ends.
 */
package de.quarovia.app.network;

import android.os.Handler;
import android.os.Message;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.AbstractJsonResponseModel;

import org.json.JSONObject;

public class GenericRequest extends BaseRequest {

    private AbstractJsonResponseModel responseModel;
    private String url = "";
    /**
     * Null unless a subclass sets it through the protected setter.
     */
    private String applicationToken = null;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (GenericRequest.this.requestResponder != null) {
                GenericRequest.this.requestResponder.httpCallbackSuccess(GenericRequest.this);
            }
        }
    };

    public GenericRequest(String url, HTTPRequestCallBack responder, AbstractJsonResponseModel responseModel) {
        super(responder);
        this.url = url;
        this.responseModel = responseModel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Uses whatever url is stored at call time, so a setUrl must come before send.
     */
    public void send() {
        super.send(this.url, null, this);
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // Parsing runs off the callback thread; the handler hop brings the result back before the
        // responder is told.
        new Thread(new Runnable() {
            @Override
            public void run() {
                responseModel.setJsonResponse(response);
                GenericRequest.this.handler.sendEmptyMessage(0);
            }
        }).start();
    }

    public AbstractJsonResponseModel getResponseModel() {
        return responseModel;
    }

    public String getApplicationToken() {
        return applicationToken;
    }

    protected void setApplicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
    }
}
