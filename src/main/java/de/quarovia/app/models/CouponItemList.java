/*
 * Builds a list of Coupon models, one per element of the data array, each parsed through its own
 * setJsonResponse.
 */
package de.quarovia.app.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The coupons under "data".
 */
public class CouponItemList extends AbstractJsonResponseModel {
    /**
     * Parsing twice on one instance appends the entries again rather than replacing them.
     */
    private ArrayList<Coupon> couponItems = new ArrayList<>();

    public CouponItemList() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // One bad entry ends the loop; the entries before it are kept.
        try {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                Coupon coupon = new Coupon();
                // Coupon catches its own parse errors, so a coupon with missing keys is still
                // added, only partly filled; it is a non-object element that stops the loop.
                coupon.setJsonResponse(data.getJSONObject(i));
                couponItems.add(coupon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Coupon> getCouponItems() {
        return couponItems;
    }
}
