/*
 * Holds an icon value, a title and a type code for one entry in a shop information list.
 */
package de.quarovia.app.models;

public class ShopInfoListItem {

    /**
     * The type codes below are plain ints; the constructor accepts any int and does not check it
     * against them.
     */
    public static final int TYPE_EMAIL = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_WEBSITE = 2;
    public static final int TYPE_ADDRESS = 3;
    public static final int TYPE_BRANCH = 4;
    public static final int TYPE_CITY = 5;

    private int icon;
    private String title;
    private int type;

    public ShopInfoListItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
