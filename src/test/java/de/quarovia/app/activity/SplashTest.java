/*
 * Covers the two ways SplashActivity moves on: an unreachable backend shows the connection-lost
 * view until Retry succeeds, and a forced login leads to the main screen even when the login is
 * cancelled. next polls the splash until it has started an activity and returns that intent. reset
 * restores the static Config flag and calls LocalBackend.start after each test.
 */
package de.quarovia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.utils.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** The splash screen's ways on: offline start with Retry, and the forced login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void reset() {
        // Force_Login is a static field, so if it stays set it would force the login in every
        // later test.
        Config.Force_Login = false;
        LocalBackend.start();
    }

    private static Intent next(SplashActivity splash) {
        // A lambda can only capture effectively final locals, so a one-element array holds the
        // intent it finds. Because getNextStartedActivity removes the intent, the first non-null
        // one has to be kept right away.
        Intent[] next = new Intent[1];
        LocalBackend.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void offlineStartShowsConnectionLostAndRetryGoesOnOnceTheBackendIsUp() throws Exception {
        LocalBackend.start();
        // A ServerSocket on port 0 gets a free port from the system. It closes at the end of the
        // try, which leaves an address where nothing listens, so the splash's requests fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.BASE_URL_REQUEST = "https://localhost:" + closed.getLocalPort();
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View lost = splash.findViewById(R.id.vConnectionLost);
        LocalBackend.idleUntil(lost::isShown);

        // The backend is started again before Retry, so the retried request can succeed and the
        // splash can go on to MainActivity.
        LocalBackend.start();
        splash.findViewById(R.id.retryButton).performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedLoginGoesOnToTheMainScreenWhateverTheLoginResult() {
        LocalBackend.start();
        Config.Force_Login = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = next(splash);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // receiveResult returns RESULT_CANCELED as the login's result, and MainActivity must be
        // started next all the same.
        shadowOf(splash).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
