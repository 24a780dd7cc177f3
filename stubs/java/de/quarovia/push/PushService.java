// Stand-in for the push service (GCM, play-services-gcm is not served): hands out this install's push token.
package de.quarovia.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The token is made once per install and kept in the service's own preferences, as the service keeps it. */
public final class PushService {

    private PushService() {
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
        if (!prefs.contains("token")) {
            prefs.edit().putString("token", "push-" + UUID.randomUUID()).commit();
        }
        return prefs.getString("token", null);
    }
}
