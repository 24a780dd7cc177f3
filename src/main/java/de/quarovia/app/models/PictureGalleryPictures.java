/*
 * Parses a response whose "data" member is a plain array of image URL strings into a list, which
 * is replaced on every parse. The no-argument constructor leaves the list null until parsing runs.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureGalleryPictures extends AbstractJsonResponseModel {
    private ArrayList<String> imageUrls;

    public PictureGalleryPictures() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObj) {
        imageUrls = new ArrayList<String>();

        try {
            JSONArray imageUrlsArray = jsonObj.getJSONArray("data");
            String url;

            for (int u = 0; u < imageUrlsArray.length(); u++) {
                // Elements must be JSON strings, as the cast throws ClassCastException for
                // anything else. A JSONException ends the loop and keeps the URLs read so far.
                url = (String) imageUrlsArray.get(u);
                imageUrls.add(url);
            }
        } catch (JSONException e) {

        }
    }

    public PictureGalleryPictures(Parcel p) {
        super(p);
    }

    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public static final Parcelable.Creator<PictureGalleryPictures> CREATOR = new Parcelable.Creator<PictureGalleryPictures>() {
        public PictureGalleryPictures createFromParcel(Parcel in) {
            return new PictureGalleryPictures(in);
        }

        public PictureGalleryPictures[] newArray(int size) {
            return new PictureGalleryPictures[size];
        }
    };
}
