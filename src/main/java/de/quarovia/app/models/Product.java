/*
 * Holds one product's full detail, parsed from a JSON response whose fields sit under a "data"
 * object. The detail covers identity, publication state, image URLs and labelled entries built as
 * ProductFeature objects. Parsing happens in initFromJsonResponse(JSONObject), which replaces the
 * list fields and then fills them; the getters hand out those same lists. A Parcel round trip goes
 * through the superclass constructor and the CREATOR, so restored state depends on what that
 * constructor rebuilds. categoryName is never parsed and is set only through its setter.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.quarovia.app.models.enums.PropertyStyle;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class Product extends AbstractJsonResponseModel {

    private Integer id;
    private String name, description;
    private boolean isNew, published;
    private DateTime publishedAt;
    private ArrayList<String> imageUrls;
    private ArrayList<ProductFeature> productSections, productInfos, websites;

    private String categoryName;

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public Product() {
    }

    /**
     * Copies the given URLs into a new list, so later changes to the caller's list do not reach
     * this product; a null list throws NullPointerException. description and the feature lists
     * stay null.
     */
    public Product(int id, String name, boolean isNew, boolean published, DateTime publishedAt, ArrayList<String> imageUrls) {
        this.id = id;
        this.name = name;
        this.isNew = isNew;
        this.published = published;
        this.publishedAt = publishedAt;
        this.imageUrls = new ArrayList<>(imageUrls.size());
        for (String imageUrl : imageUrls) {
            this.imageUrls.add(imageUrl);
        }
    }

    Product(Parcel in) {
        super(in);
    }

    protected void initFromJsonResponse() {

    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // The lists are replaced before parsing, so a repeated call does not append to earlier
        // results, and a failed parse still leaves them non-null, possibly empty or partly filled.
        this.imageUrls = new ArrayList<>();
        this.productInfos = new ArrayList<>();
        this.productSections = new ArrayList<>();
        // A missing key or wrong type throws, and the catch below ends parsing there. Fields read
        // before the failure keep their new values and later ones keep their old ones.
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            this.id = data.getInt("id");
            this.description = data.getString("description");
            this.name = data.getString("name");
            this.isNew = data.getBoolean("is_new");
            // published arrives as a number: 1 gives true, while 0 or any other value gives false.
            this.published = data.getInt("published") == 1;
            this.publishedAt = Utils.getDateTimeFromString(data.getString("published_at"));

            JSONArray picItems = data.getJSONArray("pictures");
            if(picItems.length() >0) {
                for(int i = 0; i < picItems.length(); i++) {
                    JSONObject o = picItems.getJSONObject(i);
                    imageUrls.add(o.getString("image"));
                }
            }

            if(data.has("infos")) {
                JSONArray infoArray = data.getJSONArray("infos");
                for(int i = 0; i < infoArray.length(); i++) {
                    JSONObject jo = infoArray.getJSONObject(i);
                    // Infos with an empty value are dropped. The title starts as an empty string
                    // and is replaced only when property_name is present, e.g. {"value":"12 kg"}
                    // gives an Info feature titled "" with value "12 kg".
                    if(!jo.getString("value").isEmpty()) {
                        ProductFeature info = new ProductFeature("", jo.getString("value"), PropertyStyle.Info);
                        if(jo.has("property_name")) {
                            info.setTitle(jo.getString("property_name"));
                        }
                        productInfos.add(info);
                    }
                }
            }

            if(data.has("sections")) {
                JSONArray sectionArray = data.getJSONArray("sections");
                for (int i = 0; i < sectionArray.length(); i++) {
                    JSONObject jo = sectionArray.getJSONObject(i);
                    // Sections need both property_name and value; a missing one throws and ends
                    // the whole parse.
                    ProductFeature feature = new ProductFeature(jo.getString("property_name"), jo.getString("value"), PropertyStyle.Section);
                    productSections.add(feature);
                }
            }

            if(data.has("websites")) {
                JSONArray websiteArray = data.getJSONArray("websites");
                for (int i = 0; i < websiteArray.length(); i++) {
                    JSONObject jo = websiteArray.getJSONObject(i);
                    // Website entries also go into productSections and differ from sections only
                    // by PropertyStyle.Website, so that list holds sections first, then websites,
                    // each in JSON order.
                    ProductFeature feature = new ProductFeature(jo.getString("property_name"), jo.getString("value"), PropertyStyle.Website);
                    productSections.add(feature);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs at least one picture: an empty list throws IndexOutOfBoundsException, and a list that
     * was never set throws NullPointerException.
     */
    public String getImageUrl() {
        return imageUrls.get(0);
    }

    public ArrayList<ProductFeature> getProductSections() {
        return productSections;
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

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public ArrayList<ProductFeature> getProductInfos() {
        return productInfos;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
