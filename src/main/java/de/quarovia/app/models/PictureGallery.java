/*
 * Parses one picture gallery from a JSON object, taken from its "data" member when present, into
 * an id, title, image count, preview image, list of image URLs, and creation and publish dates.
 * Each parse starts a new URL list, so earlier results are dropped. A JSON error stops parsing,
 * leaving only the fields read so far filled. The selection flag is never set by parsing and
 * defaults to false. The Parcel constructor and CREATOR hand reconstruction to the base class.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureGallery extends AbstractJsonResponseModel {
    /**
     * Starts empty so getPreviewImageUrl returns "" if parsing never reaches the image field.
     */
    private String previewImageUrl = "";
    private ArrayList<String> imageUrls;
    private String title;
    private String created_date;
    private DateTime publishDate;
    private int id;
    /**
     * Only changed through setSelected; parsing leaves it false.
     */
    private Boolean isSelected = false;
    private int imageNumber;

    public PictureGallery() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObj) {
        // Created before the try so the list is non-null even when the data has no readable
        // "images" array.
        imageUrls = new ArrayList<String>();

        try {
            JSONObject data;

            if (jsonObj.has("data")) {
                data = jsonObj.getJSONObject("data");
            } else {
                data = jsonObj;
            }

            id = data.getInt("id");
            title = data.getString("title");
            // Taken from "total", not from the length of "images", so the two can differ.
            this.imageNumber = data.getInt("total");

            // get the previewimage
            previewImageUrl = data.getString("image");

            if (previewImageUrl == null) {
                previewImageUrl = "";
            }

            // get all image urls
            JSONArray imageUrlsArray = data.getJSONArray("images");
            String url;

            // Each element must be a JSON string; otherwise the cast throws ClassCastException,
            // which the JSONException handler does not catch.
            for (int u = 0; u < imageUrlsArray.length(); u++) {
                url = (String) imageUrlsArray.get(u);
                this.imageUrls.add(url);
            }

            if (data.getString("created_at") != null) {
                created_date = data.getString("created_at");
            }

            // A JSON null or missing publish date falls back to the creation date.
            if (!data.isNull("published_at")) {
                publishDate = Utils.getDateTimeFromString(data.getString("published_at"));
            } else {
                publishDate = Utils.getDateTimeFromString(data.getString("created_at"));
            }
        } catch (JSONException e) {
        }
    }

    public PictureGallery(Parcel p) {
        super(p);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public DateTime getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(DateTime publishDate) {
        this.publishDate = publishDate;
    }

    public String getPreviewImageUrl() {
        return this.previewImageUrl;
    }

    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public void setImageNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }

    public static final Parcelable.Creator<PictureGallery> CREATOR
            = new Parcelable.Creator<PictureGallery>() {
        public PictureGallery createFromParcel(Parcel in) {
            return new PictureGallery(in);
        }

        public PictureGallery[] newArray(int size) {
            return new PictureGallery[size];
        }
    };
}
