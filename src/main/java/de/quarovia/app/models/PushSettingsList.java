/*
 * Parses the top-level "pushsettings" array of a response into PushSetting objects and exposes the
 * resulting list. Each PushSetting reads its own element through setJsonResponse.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushSettingsList extends AbstractJsonResponseModel {
    private ArrayList<PushSetting> pushSettingsList;

    public static final Parcelable.Creator<PushSettingsList> CREATOR = new Parcelable.Creator<PushSettingsList>() {
        @Override
        public PushSettingsList createFromParcel(Parcel in) {
            return new PushSettingsList(in);
        }

        @Override
        public PushSettingsList[] newArray(int size) {
            return new PushSettingsList[size];
        }
    };

    public PushSettingsList() {
        pushSettingsList = new ArrayList<>();
    }

    protected PushSettingsList(Parcel in) {
        super(in);
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // The Parcel constructor does not create the list, so it is created here when still null.
        if (pushSettingsList == null) {
            pushSettingsList = new ArrayList<>();
        }
        try {
            JSONArray userSettingsArray = jsonObject.getJSONArray("pushsettings");

            // Settings are appended without clearing the list, so parsing twice duplicates them; a
            // failing element stops the loop and keeps the earlier ones.
            for (int i = 0; i < userSettingsArray.length(); i++) {
                PushSetting st = new PushSetting();
                st.setJsonResponse(userSettingsArray.getJSONObject(i));
                pushSettingsList.add(st);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<PushSetting> getPushSettingItems() {
        return pushSettingsList;
    }

}
