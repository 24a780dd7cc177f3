package de.quarovia.app.models;

/**
 * One key/value pair of a product's "show" object.
 */
public class ProductShowItem {
    private String key;
    private String value;

    public ProductShowItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
