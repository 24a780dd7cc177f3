package de.quarovia.app.utils.barcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.quarovia.camera.CameraSource;

/**
 * Barcode scanner screen. Callers start it with the boolean extras AutoFocus and UseFlash and read
 * a com.google.android.gms.vision.barcode.Barcode from the result extra BarcodeObject ("Barcode")
 * when the result is RESULT_OK.
 *
 * The camera preview shows each frame; the first QR code found in a frame ends the screen with
 * RESULT_OK. Back ends it with RESULT_CANCELED and no data. The camera stand-in has neither focus
 * nor flash, so the two extras are not read.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {
    // constants used to pass extra data in the intent
    public static final String AutoFocus = "AutoFocus";
    public static final String UseFlash = "UseFlash";
    public static final String BarcodeObject = "Barcode";

    /** Time between two frames while no code is found. */
    private static final long FRAME_DELAY_MS = 500;

    private final CameraSource cameraSource = new CameraSource();
    private final Handler handler = new Handler();
    private ImageView preview;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = cameraSource.takeFrame();
            if (frame != null) {
                preview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    Barcode barcode = new Barcode();
                    barcode.rawValue = text;
                    barcode.displayValue = text;
                    Intent data = new Intent();
                    data.putExtra(BarcodeObject, barcode);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
            }
            handler.postDelayed(this, FRAME_DELAY_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new ImageView(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scan);
    }

    /** The text of the QR code in the frame, or null when it holds none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
