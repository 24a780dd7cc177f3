/*
 * Parses a response whose "data" member is an array of gallery objects. Each element is handed to
 * a new PictureGallery through setJsonResponse, and the results are collected in one list.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureGalleryList extends AbstractJsonResponseModel {
    private ArrayList<PictureGallery> pictureGalleryArrayList;

    public PictureGalleryList() {
        pictureGalleryArrayList = new ArrayList<PictureGallery>();
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObj) {
        PictureGallery pictureGallery;
        JSONObject jo;
        JSONArray jsonArray;

        // The Parcel constructor does not create the list itself, so it is made here when missing.
        // Repeated parsing appends to the existing list rather than replacing it.
        if (pictureGalleryArrayList == null) {
            pictureGalleryArrayList = new ArrayList<PictureGallery>();
        }

        try {
            jsonArray = jsonObj.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                // A fresh object per element keeps each gallery's fields separate.
                pictureGallery = new PictureGallery();
                jo = jsonArray.getJSONObject(i);
                pictureGallery.setJsonResponse(jo);
                pictureGalleryArrayList.add(pictureGallery);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected PictureGalleryList(Parcel p) {
        super(p);
    }

    public ArrayList<PictureGallery> getPictureGalleryArrayList() {
        return this.pictureGalleryArrayList;
    }

    public static final Parcelable.Creator<PictureGalleryList> CREATOR = new Parcelable.Creator<PictureGalleryList>() {
        public PictureGalleryList createFromParcel(Parcel in) {
            return new PictureGalleryList(in);
        }

        public PictureGalleryList[] newArray(int size) {
            return new PictureGalleryList[size];
        }
    };
}
