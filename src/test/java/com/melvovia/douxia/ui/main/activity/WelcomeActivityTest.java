/*
 * Checks WelcomeActivity's countdown and its two exits. It does not use AppTest: the class starts
 * its own stub server once and points NetworkModule's base URL property at it. Without a stored
 * login, running the main looper for DEFAULT_SECONDS ends the countdown and starts LoginActivity.
 * With one, tapping skip starts MainActivity. In both cases the welcome screen must be finishing.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.module.NetworkModule;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/**
 * The welcome job: the countdown shows, and its end or skip goes to login without a stored login
 * and to the main screen with one.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Shared by every test in the class; started in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(null);
        // Set before any activity is built, so network code reads the stub address.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void countdownEndsOnLoginWithoutStoredLogin() {
        MsApplication.clearLogin();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        // The label starts at DEFAULT_SECONDS followed by "s".
        assertEquals(WelcomeActivity.DEFAULT_SECONDS + "s", time.getText().toString());

        // Advances the main looper's clock by the full countdown, so its posted ticks run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(WelcomeActivity.DEFAULT_SECONDS));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipGoesToMainWithStoredLogin() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Skip leaves at once, without idling the looper.
        activity.findViewById(R.id.tv_skip).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
