/*
 * Drives RegisterActivity and ForgetPwdActivity as reached from LoginActivity's links, against the
 * test server. open follows the link, clears the recorded requests so only the form's own are
 * counted, and fills the three fields. The tests check the SMS request, the query each submit
 * sends and where the flow ends, and that bad input sends nothing.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Register and forgotten password from the login screen: code, form sent, next screen; bad input refused. */
public class PhoneCodeFormActivityTest extends AppTest {

    private static <T extends Activity> T open(int linkId, Class<T> screen, String phone, String code, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(linkId).performClick();
        // follow gives the activity the login screen started for that link.
        T form = follow(login, screen);
        server.clear();
        fill(form, phone, code, pwd);
        return form;
    }

    /**
     * The texts are phone, code and password in that order; at least three are needed.
     */
    private static void fill(Activity a, String... texts) {
        int[] ids = {R.id.edt_phone, R.id.edt_code, R.id.edt_password};
        for (int i = 0; i < 3; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    @Test
    public void registerLogsInAndOpensCompleteInfo() {
        answer("customer/register", "{\"customerId\":\"10002\",\"token\":\"t2\",\"isImprove\":\"0\"}");
        // The phone is typed with spaces; the requests below expect the bare digits.
        RegisterActivity reg = open(R.id.tv_register, RegisterActivity.class, "138 0000 1111", "1234", "abc123");
        reg.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.last("system/sendSmsCode") != null);
        // Registering asks for the code with type 1.
        assertEquals("{mobile=13800001111, type=1}", server.last("system/sendSmsCode").query.toString());
        reg.findViewById(R.id.btn_next).performClick();
        waitUntil(MsApplication::isLogin);
        // Only the leading parameters and their order are checked; more may follow.
        assertTrue(server.last("customer/register").rawQuery.startsWith("mobile=13800001111&password=abc123&code=1234&type=1&"));
        assertEquals("10002/t2", MsApplication.customerId + "/" + MsApplication.accessToken);
        // isImprove 0 sends the new user on to complete their profile.
        follow(reg, CompleteInfoActivity.class);
    }

    @Test
    public void resetPasswordShowsDoneAndGoesBack() {
        // No reset answer is set up, so the reply carries no login and the screen is expected to
        // close.
        ForgetPwdActivity reset = open(R.id.tv_forget_pwd, ForgetPwdActivity.class, "13800001111", "012345", "newPass1");
        reset.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.last("system/sendSmsCode") != null);
        // The forgotten-password flow asks for its code with type 2.
        assertEquals("2", server.last("system/sendSmsCode").param("type"));
        reset.findViewById(R.id.btn_next).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("{mobile=13800001111, code=012345, newPassword=newPass1, type=2}",
                server.last("customer/resetPassword").query.toString());
        assertEquals(reset.getString(R.string.pwd_reset_done), ShadowToast.getTextOfLatestToast());
        assertFalse(MsApplication.isLogin());
    }

    @Test
    public void badPhoneCodeOrPasswordIsRefused() {
        // A five-digit phone is refused before any code is requested.
        RegisterActivity reg = open(R.id.tv_register, RegisterActivity.class, "12345", "", "");
        reg.findViewById(R.id.tv_get_code).performClick();
        assertEquals(reg.getString(R.string.phone_num_illegal), ShadowToast.getTextOfLatestToast());
        // One input wrong per case: a ten-digit phone, an empty code, a three-digit code, a
        // three-character password, and a password with an underscore. Each expected refusal sits
        // at the same index below.
        String[][] cases = {{"1380000111", "1234", "abc123"}, {"13800001111", "", "abc123"},
                {"13800001111", "123", "abc123"}, {"13800001111", "1234", "abc"}, {"13800001111", "1234", "abc_123"}};
        int[] refusals = {R.string.phone_num_illegal, R.string.code_illegal, R.string.code_illegal,
                R.string.PWD_point, R.string.PWD_point};
        for (int i = 0; i < cases.length; i++) {
            fill(reg, cases[i]);
            reg.findViewById(R.id.btn_next).performClick();
            assertEquals(reg.getString(refusals[i]), ShadowToast.getTextOfLatestToast());
        }
        settle();
        // None of the refused inputs sent a request; on failure the message lists what was sent.
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }
}
