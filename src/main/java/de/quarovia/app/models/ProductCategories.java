/*
 * Parses a top-level "data" array into a flat list of ProductCategory roots, each of which builds
 * its own subtree, and turns that list into menu items. Parcelling relies on the JSON string the
 * superclass keeps, which the Parcel constructor parses again.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategories extends AbstractJsonResponseModel {

    private ProductCategory category;
    private ArrayList<ProductCategory> productCategories = new ArrayList<>();

    public static final Parcelable.Creator<ProductCategories> CREATOR = new Parcelable.Creator<ProductCategories>() {

        @Override
        public ProductCategories createFromParcel(Parcel source) {
            return new ProductCategories(source);
        }

        @Override
        public ProductCategories[] newArray(int size) {
            return new ProductCategories[size];
        }
    };

    public ProductCategories() {
    }

    protected ProductCategories(Parcel parcel) {
        super(parcel);
        // The body runs after the field initialisers, so this parse fills the list created at its
        // declaration; an unparseable string leaves the list empty.
        try {
            initFromJsonResponse( new JSONObject(getJsonResponseString()));
        } catch (JSONException e) {
        }
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                ProductCategory cat = new ProductCategory();
                // Each category keeps its own element's JSON string so it can later be written to
                // a Parcel on its own. Categories are appended without clearing, and a failing
                // element ends the loop with earlier ones kept.
                cat.setJsonResponseString(dataArray.getJSONObject(i).toString());
                cat.initFromJsonResponse(dataArray.getJSONObject(i));
                getProductCategories().add(cat);
            }
        } catch (Exception e) {
        }
    }

    public ArrayList<ItemMenu> getMenuItems() {

        ArrayList<ItemMenu> items = new ArrayList<>();
        // The index i becomes each root item's position, so positions follow the order of the
        // "data" array.
        for (int i = 0; i < productCategories.size(); i++) {
            items.add(productCategories.get(i).getMenuItem(i));
        }
        return items;
    }

    public ArrayList<ProductCategory> getProductCategories() {
        return productCategories;
    }

    protected void initFromJsonResponse() {
    }
}
