package de.quarovia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. When a permission is missing and the context is an Activity, it is
 * requested; the answer arrives in that activity's onRequestPermissionsResult with the request
 * code below.
 */
public class Permission {
    /**
     * Request code for CALL_PHONE. It must stay 0: SlidingMapController.requestPermissionsResult
     * repeats the call only for code 0.
     */
    private static final int REQUEST_CALL_PHONE = 0;
    /** Request code for ACCESS_FINE_LOCATION; SlidingMapController turns on the map's location for 1. */
    private static final int REQUEST_LOCATION = 1;

    /**
     * Returns true when CALL_PHONE is granted; otherwise requests it and returns false.
     */
    public static boolean checkCallPhonePermissions(Context context) {
        return check(context, android.Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE);
    }

    /**
     * Returns true when ACCESS_FINE_LOCATION is granted; otherwise requests it and returns false.
     */
    public static boolean checkGPSPermissions(Context context) {
        return check(context, android.Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION);
    }

    private static boolean check(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        if (context instanceof Activity)
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        return false;
    }
}
