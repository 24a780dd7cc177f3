/*
 * Holds a name, a count and an integer messages array. These are filled either through the
 * constructor and setters or by parsing one JSON object with name, count and messages keys.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushStatus extends AbstractJsonResponseModel {
    private String name = "";
    private Integer count = 0;
    /**
     * Null until parsed or set; clearMessages replaces it with an empty array rather than null.
     */
    private Integer[] messages;

    public static final Parcelable.Creator<PushStatus> CREATOR = new Parcelable.Creator<PushStatus>() {
        @Override
        public PushStatus createFromParcel(Parcel in) {
            return new PushStatus(in);
        }

        @Override
        public PushStatus[] newArray(int size) {
            return new PushStatus[size];
        }
    };

    public PushStatus() {
    }

    public PushStatus(String name, Integer count, Integer[] messages) {
        setName(name);
        setCount(count);
        setMessages(messages);
    }

    public PushStatus(Parcel in) {
        super(in);
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // Keys are read in order and a failure stops there. A missing messages key keeps the old
        // array, and a non-numeric element leaves the rest null, e.g. [3, "x"] gives {3, null}.
        try {
            name = jsonObject.getString("name");
            count = jsonObject.getInt("count");
            JSONArray msgs = jsonObject.getJSONArray("messages");
            messages = new Integer[msgs.length()];
            for (int i = 0; i < msgs.length(); i++) {
                messages[i] = msgs.getInt(i);
            }
        } catch (JSONException e) {
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer[] getMessages() {
        // Returns the array itself, so changes made by the caller change this object.
        return messages;
    }

    public void setMessages(Integer[] messages) {
        this.messages = messages;
    }

    public void clearMessages() {
        // Uses an empty array instead of null so callers can iterate without a null check.
        messages = new Integer[0];
    }
}
