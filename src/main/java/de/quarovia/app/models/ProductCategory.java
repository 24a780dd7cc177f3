/*
 * Represents one category in a tree built from JSON, with children parsed recursively from a
 * "childs" array, and converts that tree into nested ItemMenu objects. Its Parcel form is only the
 * stored JSON string: writeToParcel writes it, and the Parcel constructor reads it back and parses
 * it again.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategory extends AbstractJsonResponseModel {

    /**
     * id starts as null and parentId as 0; parentId keeps 0 when the JSON has no parent_id.
     */
    private Integer id, parentId = 0;
    private String name = "", imageUrl = "";
    private boolean hasSubCategories;
    private ArrayList<ProductCategory> subCategories = new ArrayList<>();

    public static final Parcelable.Creator<ProductCategory> CREATOR = new Parcelable.Creator<ProductCategory>() {

        @Override
        public ProductCategory createFromParcel(Parcel source) {
            return new ProductCategory(source);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };

    public ProductCategory() {
    }

    public ProductCategory(int id, int parentId, String name, String imageUrl, boolean hasSubcategories) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.hasSubCategories = hasSubcategories;
    }

    public ProductCategory(Parcel in) {
        // Calls no superclass Parcel constructor; it reads the single string writeToParcel wrote,
        // so the read and write sides must stay in step.
        setJsonResponseString(in.readString());
        try {
            initFromJsonResponse(new JSONObject(getJsonResponseString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON string is written, so fields set through the field constructor or
        // setSubCategories are not carried across unless that string holds them.
        dest.writeString(getJsonResponseString());
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            id = jsonObject.getInt("id");
            name = jsonObject.getString("name_default");
            imageUrl = jsonObject.getString("image");
            // A category counts as having children only when nextCategory is exactly "category";
            // any other value gives false.
            hasSubCategories = jsonObject.getString("nextCategory").equals("category");
            // parent_id is optional; its absence is swallowed here so parsing goes on to the
            // children.
            try {
                parentId = jsonObject.getInt("parent_id");
            } catch (JSONException e) {}

            // Children are read only when the flag is set and the array exists. Each child parses
            // its own children the same way, so one call builds the whole subtree, appending to
            // the existing list.
            if (hasSubCategories && jsonObject.has("childs")) {
                JSONArray dataArray = jsonObject.getJSONArray("childs");
                for (int i = 0; i < dataArray.length(); i++) {
                    ProductCategory cat = new ProductCategory();
                    cat.setJsonResponseString(dataArray.getJSONObject(i).toString());
                    cat.initFromJsonResponse(dataArray.getJSONObject(i));
                    getSubCategories().add(cat);
                }
            }

        } catch (JSONException e) {
        }
    }

    public ItemMenu getMenuItem(int position) {
        // The menu id is the category id plus 1000, e.g. id 42 gives 1042; a null id throws on
        // unboxing. The category itself is passed as the item's last argument.
        ItemMenu item = new ItemMenu(this.getId() + 1000, this.getName(), position, "newmenu.products.categorytree", 0, this);
        // Sub-items are built only when the flag is set, each taking its index in this category's
        // child list as position, so positions start again at 0 on every level.
        if (this.isHasSubCategories()) {
            ArrayList<ItemMenu> items = new ArrayList<>();
            for (int i = 0; i < getSubCategories().size(); i++) {
                items.add(getSubCategories().get(i).getMenuItem(i));
            }
            item.setSubMenuItems(items);
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getParentId() {
        return parentId;
    }

    public boolean isHasSubCategories() {
        return hasSubCategories;
    }

    public ArrayList<ProductCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<ProductCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
