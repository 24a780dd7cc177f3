package de.quarovia.app.utils.barcode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Barcode scanner screen. Callers start it with the boolean extras AutoFocus and UseFlash and read
 * a com.google.android.gms.vision.barcode.Barcode from the result extra BarcodeObject ("Barcode")
 * when the result is RESULT_OK.
 *
 * Scanning is not built yet: the screen finishes at once with RESULT_CANCELED and no data.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {
    // constants used to pass extra data in the intent
    public static final String AutoFocus = "AutoFocus";
    public static final String UseFlash = "UseFlash";
    public static final String BarcodeObject = "Barcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
