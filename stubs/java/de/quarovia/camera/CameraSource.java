// Stand-in for the device camera (a device, not rebuilt): every frame is the image file named by the system property quarovia.cameraImage (a PNG); without it the camera gives no frame.
package de.quarovia.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraSource {

    /** The current frame, or null when no image is set or the file can't be read. */
    public Bitmap takeFrame() {
        String path = System.getProperty("quarovia.cameraImage");
        if (path == null) {
            return null;
        }
        // A plain stream: BitmapFactory.decodeFile needs java.io internals the JVM keeps closed.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
