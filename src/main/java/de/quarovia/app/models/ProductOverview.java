/*
 * Holds the summary of a product for list display, parsed from one JSON element whose fields sit
 * at the top level rather than under "data". Besides the basic fields, it keeps the first
 * picture's URL and turns every key of an optional "show" object into a ProductShowItem.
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

public class ProductOverview extends AbstractJsonResponseModel {

    private Integer id;
    private String name, imageUrl = "";
    private ArrayList<ProductShowItem> productShowItems = new ArrayList<>();
    private boolean isNew, published;
    private DateTime publishedAt;

    public static final Parcelable.Creator<ProductOverview> CREATOR = new Parcelable.Creator<ProductOverview>() {
        @Override
        public ProductOverview createFromParcel(Parcel in) {
            return new ProductOverview(in);
        }

        @Override
        public ProductOverview[] newArray(int size) {
            return new ProductOverview[size];
        }
    };

    public ProductOverview() {
    }

    public ProductOverview(int id, String name, boolean isNew, boolean published, DateTime publishedAt, String imageUrl) {
        this.id = id;
        this.name = name;
        this.isNew = isNew;
        this.published = published;
        this.publishedAt = publishedAt;
        this.imageUrl = imageUrl;
    }

    ProductOverview(Parcel in) {
        super(in);
    }

    protected void initFromJsonResponse() {

    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // The show items are replaced first, so a repeated parse does not append to earlier ones.
        this.productShowItems = new ArrayList<>();
        try {
            // A missing or mistyped required key ends the parse at the outer catch, keeping the
            // fields read so far. published is true only for 1; any other number gives false.
            this.id = jsonObject.getInt("id");
            this.name = jsonObject.getString("name");
            this.isNew = jsonObject.getBoolean("is_new");
            this.published = jsonObject.getInt("published") == 1;
            this.publishedAt = Utils.getDateTimeFromString(jsonObject.getString("published_at"));

            // The "show" object is optional: its absence is ignored here so pictures are still
            // read. Each key becomes a ProductShowItem holding the key and its value as a string,
            // e.g. {"color":"red"} gives one item ("color", "red").
            try {
                JSONObject showObject = jsonObject.getJSONObject("show");
                JSONArray keysArray = showObject.names();

                for(int i = 0; i < keysArray.length(); i++) {
                    String showKey = keysArray.get(i).toString();
                    getProductShowItems().add(new ProductShowItem(showKey, showObject.getString(showKey)));
                }
            } catch (JSONException e){}



            JSONArray picsArray = jsonObject.getJSONArray("pictures");
            // Only the first picture is used; an empty array keeps the earlier imageUrl, which
            // starts as an empty string.
            if (picsArray.length() > 0) {
                this.imageUrl = ((JSONObject)picsArray.get(0)).getString("image");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPublished() {
        return published;
    }

    public DateTime getPublishedAt() {
        return publishedAt;
    }

    public ArrayList<ProductShowItem> getProductShowItems() {
        return productShowItems;
    }

    public void setProductShowItems(ArrayList<ProductShowItem> productShowItems) {
        this.productShowItems = productShowItems;
    }
}
