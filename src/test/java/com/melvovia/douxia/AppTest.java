/*
 * Shared base for Robolectric tests with a paused main looper. One StubServer per test class
 * serves answers from files in its data directory, and the app's base URL property points at it.
 * Tests change answers with answer and drive asynchronous work with helpers that advance the
 * looper clock while giving background threads real time. follow opens the next started activity,
 * and imLogin logs an account in through NIMClient.
 */
package com.melvovia.douxia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melvovia.douxia.di.module.NetworkModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API server stand-in runs on loopback for the whole class and the
 * app's base URL points at it, so the app's own code does its requests for real.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        String data = System.getProperty("douxia.server.data");
        try {
            // A data directory can be passed as the douxia.server.data system property; otherwise
            // each class gets an empty temporary directory.
            server = StubServer.start(data != null ? new File(data) : Files.createTempDirectory("data").toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set after the server starts, since its base URL is known only then.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs what the test left queued, so ButterKnife's static click guard opens for the next test. */
    @After
    public void lastClickReopens() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the server answer {@code path} with this JSON (data, or a whole envelope with "code"). */
    protected static void answer(String path, String json) {
        try {
            // Overwrites any earlier answer for the same path, so later requests see the new JSON.
            Files.write(new File(server.dataDir(), StubServer.fileName(path)).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or ten seconds pass. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The limit is ten seconds of wall-clock time, not looper time; a condition still
            // false at the deadline fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** Lets background requests finish and their results reach the main looper. */
    protected static void settle() {
        // Fifteen steps give 1.5 s of looper time and at least 300 ms of real sleep.
        for (int i = 0; i < 15; i++) {
            step();
        }
    }

    private static void step() {
        // With the looper paused, idleFor moves its clock forward 100 ms and runs whatever falls
        // due; the sleep gives real background threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Logs in to the IM replacement as this account and runs the events the login posts. */
    protected static void imLogin(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t-" + account));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that {@code from} started last, the way the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Taking the intent removes it from the queue of started activities, so each call follows
        // a different start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(),
                expected.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
