/*
 * Parses a top-level "data" array into ProductOverview objects, one per element, each reading its
 * own element through setJsonResponse.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductList extends AbstractJsonResponseModel {

    private ArrayList<ProductOverview> products;

    public static final Parcelable.Creator<ProductList> CREATOR = new Parcelable.Creator<ProductList>() {
        @Override
        public ProductList createFromParcel(Parcel in) {
            return new ProductList(in);
        }

        @Override
        public ProductList[] newArray(int size) {
            return new ProductList[size];
        }
    };

    public ProductList() {
        products = new ArrayList<>();
    }

    protected ProductList(Parcel in) {
        super(in);
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // The Parcel constructor does not create the list, so it is created here when still null.
        // getProducts can still return null for a Parcel-built object that was never parsed.
        if (products == null) {
            products = new ArrayList<>();
        }
        try {
            // Elements are appended without clearing; a failing element stops the loop and keeps
            // those added before it.
            JSONArray productsArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < productsArray.length(); i++) {
                ProductOverview po = new ProductOverview();
                po.setJsonResponse(productsArray.getJSONObject(i));
                products.add(po);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ProductOverview> getProducts() {
        return products;
    }
}
