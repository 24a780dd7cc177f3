/*
 * Base of the JSON-backed models: setJsonResponse stores the object's text and hands the object to
 * the subclass's initFromJsonResponse, which fills the fields. writeToParcel writes that same
 * text, so a model rebuilt from a parcel parses exactly the JSON it was first given.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model filled from a JSON object. Only the JSON text is parcelled; the parcel constructor parses
 * it again.
 */
public abstract class AbstractJsonResponseModel implements Parcelable {
    private String jsonResponseString;

    public AbstractJsonResponseModel() {
    }

    protected AbstractJsonResponseModel(Parcel in) {
        jsonResponseString = in.readString();
        // A model that never got JSON parcels a null string, and its rebuilt copy stays unparsed.
        if (jsonResponseString != null) {
            try {
                // This runs inside the superclass constructor, before the subclass's field
                // initialisers, which then overwrite anything the parse set.
                initFromJsonResponse(new JSONObject(jsonResponseString));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setJsonResponse(JSONObject jsonObject) {
        jsonResponseString = jsonObject.toString();
        initFromJsonResponse(jsonObject);
    }

    protected abstract void initFromJsonResponse(JSONObject jsonObject);

    public String getJsonResponseString() {
        return jsonResponseString;
    }

    protected void setJsonResponseString(String jsonResponseString) {
        this.jsonResponseString = jsonResponseString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonResponseString);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
