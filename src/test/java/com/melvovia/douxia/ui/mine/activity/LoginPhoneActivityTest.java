/*
 * Tests phone login against a test server started once for the class. Its base URL is put in a
 * system property that NetworkModule reads. Each test clears recorded requests and any stored
 * login, then builds a fresh login screen. The local waitUntil idles the main looper, since the
 * server's answers come from another thread.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.module.NetworkModule;
import com.melvovia.douxia.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The phone login job: a wrong phone or an empty code is refused with the screen's message and
 * nothing is sent; a good phone gets a code, and the code login stores the login and goes on to
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    /**
     * The server is static so that one instance serves every test in the class.
     */
    private static StubServer server;
    private LoginPhoneActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(null);
        // The property must be set before any screen is built, so that network calls go to this
        // server.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        server.clear();
        // Clearing the login makes customerId empty, which the refusal test checks at the end.
        MsApplication.clearLogin();
        activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
    }

    @Test
    public void wrongPhoneAndEmptyCodeAreRefused() {
        // "12345" is too short, so requesting a code gives the illegal-phone toast.
        type(R.id.edt_phone, "12345");
        activity.findViewById(R.id.tv_get_code).performClick();
        assertEquals(activity.getString(R.string.phone_num_illegal), ShadowToast.getTextOfLatestToast());

        type(R.id.edt_phone, "13800001111");
        type(R.id.edt_code, "");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.code_illegal), ShadowToast.getTextOfLatestToast());

        // Neither refusal may reach the server.
        assertTrue(server.requests("system/sendSmsCode").isEmpty());
        assertTrue(server.requests("customer/loginOrRegister/verificationCode").isEmpty());
        assertEquals("", MsApplication.customerId);
    }

    @Test
    public void codeThenLoginStoresLoginAndOpensMain() {
        type(R.id.edt_phone, "13800001111");
        activity.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> activity.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The phone number travels as the "mobile" query parameter.
        assertEquals("13800001111", server.last("system/sendSmsCode").query.get("mobile"));

        type(R.id.edt_code, "123456");
        activity.findViewById(R.id.btn_login).performClick();
        // Login is stored only after the server answers, so the test waits for isLogin.
        waitUntil(() -> MsApplication.isLogin());

        assertNotNull(server.last("customer/loginOrRegister/verificationCode"));
        assertEquals("10001", MsApplication.customerId);
        assertEquals("stub-token-10001", MsApplication.accessToken);
        // getNextStartedActivity returns the screen opened after login, which must be
        // MainActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (answers come from the server's thread). */
    private static void waitUntil(java.util.function.BooleanSupplier condition) {
        // The wait gives up with a failure after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling the looper runs callbacks the server thread has posted; the 20 ms sleep lets
            // more answers arrive. An interrupt returns without failing and leaves the condition
            // unchecked.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
