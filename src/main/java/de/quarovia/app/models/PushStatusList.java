/*
 * Parses a "data" object whose values are status objects into a list of PushStatus. The keys are
 * used only to look up the values and are not kept.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class PushStatusList extends AbstractJsonResponseModel {
    private ArrayList<PushStatus> pushStatusList;

    public static final Parcelable.Creator<PushStatusList> CREATOR = new Parcelable.Creator<PushStatusList>() {
        @Override
        public PushStatusList createFromParcel(Parcel in) {
            return new PushStatusList(in);
        }

        @Override
        public PushStatusList[] newArray(int size) {
            return new PushStatusList[size];
        }
    };

    public PushStatusList() {
        pushStatusList = new ArrayList<>();
    }

    protected PushStatusList(Parcel in) {
        super(in);
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // The Parcel constructor does not create the list, so it is created here when null.
        if (pushStatusList == null) {
            pushStatusList = new ArrayList<>();
        }
        try {
            JSONObject statusData = jsonObject.getJSONObject("data");
            // The iterator is declared with a wildcard, so each key is cast to String. Statuses
            // are appended in key iteration order without clearing, and a value that is not an
            // object stops the loop with earlier ones kept.
            Iterator<?> keys = statusData.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                PushStatus status = new PushStatus();
                status.setJsonResponse(statusData.getJSONObject(key));
                pushStatusList.add(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<PushStatus> getPushStatusList() {
        return pushStatusList;
    }
}
