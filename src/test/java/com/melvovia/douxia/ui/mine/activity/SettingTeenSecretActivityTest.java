/*
 * Walks teen protection through its password screens. A four-digit entry on
 * SettingTeenSecretActivity is passed as the secret extra to SettingEnsureTeenSecretActivity,
 * which turns the mode on once the repeat matches. CloseTeenSecretActivity and
 * ForgetPwdCloseTeenActivity then turn it off. Each screen is built directly from the intent the
 * previous one started, and the server replies are swapped between typings to test both refusal
 * and success.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Teen protection: a password set and confirmed turns it on; closing with it, or with a code, turns it off. */
public class SettingTeenSecretActivityTest extends AppTest {

    @Test
    public void passwordSetConfirmedAndClosed() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        SettingTeenSecretActivity set = Robolectric.buildActivity(SettingTeenSecretActivity.class).setup().get();
        // Two digits are short of the four required, so next only shows the incomplete-password
        // toast.
        type(set.findViewById(R.id.verificationCodeInput), "12");
        click(set, R.id.btn_next);
        assertEquals("请输入完整的4位密码", ShadowToast.getTextOfLatestToast());
        type(set.findViewById(R.id.verificationCodeInput), "1234");
        // settle lets the screen process the typed code before next is clicked.
        settle();
        click(set, R.id.btn_next);
        // The started intent is reused to build the confirm screen, so the secret extra reaches it
        // as it would in the app.
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals("1234", next.getStringExtra("secret"));

        SettingEnsureTeenSecretActivity ensure = Robolectric.buildActivity(SettingEnsureTeenSecretActivity.class, next).setup().get();
        type(ensure.findViewById(R.id.verificationCodeInput), "1235");
        click(ensure, R.id.btn_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(ensure.findViewById(R.id.verificationCodeInput), "1234");
        settle();
        click(ensure, R.id.btn_next);
        // Both conditions are awaited because the request can be seen before the screen has
        // handled the reply and finished.
        waitUntil(() -> server.last("juvenile/turnOn") != null && ensure.isFinishing());
        assertEquals("1234", server.last("juvenile/turnOn").param("password"));

        // closing: a password the server refuses keeps the screen open with its message
        answer("juvenile/turnOff", "{\"code\":1,\"message\":\"密码错误\",\"data\":null}");
        CloseTeenSecretActivity close = Robolectric.buildActivity(CloseTeenSecretActivity.class).setup().get();
        type(close.findViewById(R.id.verificationCodeInput), "4321");
        // Typing the fourth digit sends the request without any click, and the refused reply's
        // message becomes the toast.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(close.isFinishing());
        // A reply body of null is taken as success here, after which the screen finishes.
        answer("juvenile/turnOff", "null");
        type(close.findViewById(R.id.verificationCodeInput), "1234");
        waitUntil(close::isFinishing);
        assertEquals("1234", server.last("juvenile/turnOff").param("password"));
    }

    @Test
    public void forgotPasswordClosesWithCode() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        ForgetPwdCloseTeenActivity forgot = Robolectric.buildActivity(ForgetPwdCloseTeenActivity.class).setup().get();
        type(forgot.findViewById(R.id.edt_phone_num), "123");
        // A three-digit phone is refused locally; settle then lets any pending request run, so the
        // null check shows none was sent.
        click(forgot, R.id.btn_next);
        settle();
        assertNull(server.last("juvenile/forgetPassword"));
        type(forgot.findViewById(R.id.edt_phone_num), "13800001111");
        type(forgot.findViewById(R.id.edt_code), "1234");
        // With both phone and code filled, the click reaches juvenile/forgetPassword.
        click(forgot, R.id.btn_next);
        waitUntil(() -> server.last("juvenile/forgetPassword") != null);
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }
}
