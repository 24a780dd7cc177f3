/*
 * Reports a BaseRequest's outcome: success, or error with status code and cause.
 */
package de.quarovia.app.interfaces;

import de.quarovia.app.network.BaseRequest;

public interface HTTPRequestCallBack {
    void httpCallbackSuccess(BaseRequest request);

    void httpCallbackError(BaseRequest request, int statusCode, Throwable throwable);
}
