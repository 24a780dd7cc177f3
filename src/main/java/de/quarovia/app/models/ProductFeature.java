package de.quarovia.app.models;

import de.quarovia.app.models.enums.PropertyStyle;

/**
 * One info, section or website line of a product: a title and a value.
 */
public class ProductFeature {
    private String title;
    private String value;
    private PropertyStyle propertyStyle;

    public ProductFeature(String title, String value, PropertyStyle propertyStyle) {
        this.title = title;
        this.value = value;
        this.propertyStyle = propertyStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public PropertyStyle getPropertyStyle() {
        return propertyStyle;
    }
}
