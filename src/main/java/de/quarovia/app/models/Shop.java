/*
 * Store model for the Google Maps clustering utility. As a ClusterItem it supplies the position,
 * the title (the name) and the snippet (street plus house number) for markers, and getColor
 * derives a marker colour from the name. Every field is set through a setter after the no-argument
 * constructor. position has no default and stays null until setPosition is called.
 */
package de.quarovia.app.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A store. The optional texts default to "", because callers test them with isEmpty().
 */
public class Shop implements ClusterItem {
    /**
     * The store list has no colour of its own, so each store gets one of these from its name.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF3949AB, 0xFF1E88E5,
            0xFF00897B, 0xFF43A047, 0xFFFB8C00, 0xFF6D4C41, 0xFF546E7A};

    private String id = "";
    private String branch = "";
    private String name = "";
    private String phone = "";
    private String email = "";
    private String street = "";
    private String website = "";
    private String town = "";
    private int zipCode;
    private String housenumber = "";
    private LatLng position;

    public Shop() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    public String getHousenumber() {
        return housenumber;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        // If both parts are empty, the result is a single space, not an empty string.
        return street + " " + housenumber;
    }

    /**
     * The same name always gives the same colour.
     */
    public int getColor() {
        // String.valueOf turns a null name into "null", so hashCode cannot throw. The remainder of
        // a negative hash is negative: a hash of -23 gives -23 % 10 = -3, and abs makes it 3,
        // which selects COLORS[3]. The remainder always lies between -9 and 9, so Math.abs cannot
        // overflow and the index always stays within 0..9.
        return COLORS[Math.abs(String.valueOf(name).hashCode() % COLORS.length)];
    }
}
