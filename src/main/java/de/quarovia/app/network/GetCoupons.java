/*
 * Requests /coupons and parses the reply into a CouponItemList through the generic request flow.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.CouponItemList;

public class GetCoupons extends GenericRequest {

    private static String url = "/coupons";

    public GetCoupons(HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new CouponItemList());
    }

}
