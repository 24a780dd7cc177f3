package de.quarovia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.quarovia.app.utils.Config;
import de.quarovia.backend.Backend;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend replacement once on free loopback ports and points Config at it; lets a test
 * run the main looper until the app's asynchronous work has arrived.
 */
public final class LocalBackend {

    private static Backend backend;

    private LocalBackend() {
    }

    public static synchronized Backend start() {
        if (backend == null) {
            backend = Backend.start(0, 0);
        }
        Config.BASE_URL_REQUEST = backend.baseUrl();
        Config.BASE_URL_IMAGES = backend.imagesUrl();
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
