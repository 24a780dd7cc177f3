/*
 * Requests /settings/ into an AppSettings model and stores the given application token on the
 * request.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.AppSettings;

public class GetAppSettings extends GenericRequest {

    private static String url = "/settings/";

    public GetAppSettings(HTTPRequestCallBack requestResponder, final String appToken) {
        super(url, requestResponder, new AppSettings());
        setApplicationToken(appToken);
    }
}
