/*
 * A request that adds nothing to BaseRequest and passes its callback up.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;

public class GetIpInformationRequest extends BaseRequest {

    public GetIpInformationRequest(HTTPRequestCallBack callBack) {
        super(callBack);
    }
}
