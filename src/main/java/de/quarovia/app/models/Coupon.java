/*
 * Parses one coupon from its JSON object, mapping the type string to CouponType, and rebuilds
 * itself from a parcel through CREATOR. A parcel goes CREATOR, then the parcel constructor, then
 * the base class, which reads the saved JSON and calls initFromJsonResponse back on this class.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.quarovia.app.models.enums.CouponType;
import de.quarovia.app.utils.Utils;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * One coupon. "type" is text, qr_code or ean_13; anything else counts as text.
 */
public class Coupon extends AbstractJsonResponseModel {
    // No field initialisers: they would run after the parcel constructor has parsed.
    private String name;
    private String description;
    private String image;
    private String imageCode;
    private DateTime validUntil;
    private CouponType type;

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        super(in);
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // A missing key ends parsing there; the fields before it keep their values.
        try {
            name = jsonObject.getString("name");
            description = jsonObject.getString("description");
            image = jsonObject.getString("image");
            imageCode = jsonObject.getString("image_code");
            // If Utils.getDateTimeFromString throws, validUntil and type stay null while name
            // through imageCode are already set.
            validUntil = Utils.getDateTimeFromString(jsonObject.getString("valid_until"));
            // The switch compares exact strings, so case matters: "QR_CODE" falls to default and
            // becomes Text.
            switch (jsonObject.getString("type")) {
                case "qr_code":
                    type = CouponType.QR_Code;
                    break;
                case "ean_13":
                    type = CouponType.EAN_13;
                    break;
                default:
                    type = CouponType.Text;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getImageCode() {
        return imageCode;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public CouponType getType() {
        return type;
    }
}
