// Stand-in for com.google.android.gms.vision's Barcode (play-services-vision not served in a fitting form): a Parcelable scan result with its raw and display values.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    /** The encoded content, exactly as read. */
    public String rawValue;
    /** The content in a form fit to show to the user. */
    public String displayValue;

    public Barcode() {
    }

    protected Barcode(Parcel in) {
        rawValue = in.readString();
        displayValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawValue);
        dest.writeString(displayValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
