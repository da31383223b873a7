/*
 * Logs in through LoginActivity with a login answer that leads to CompleteInfoActivity, then waits
 * for the server's profile to prefill the form. The first test saves with female chosen and checks
 * both update requests and the move to MainActivity. The second test clears the fields one at a
 * time and expects each one's toast and no request.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The first profile after a login: prefilled, saved with the sex, then main; empty fields refused. */
public class CompleteInfoActivityTest extends AppTest {

    private CompleteInfoActivity info;

    private TextView view(int id) {
        return info.findViewById(id);
    }

    private void open() {
        // With this login answer, the next screen started must be CompleteInfoActivity.
        answer("customer/login", "{\"customerId\":\"10001\",\"token\":\"t1\",\"isImprove\":\"0\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_account)).setText("13800001111");
        ((TextView) login.findViewById(R.id.edt_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        info = follow(login, CompleteInfoActivity.class);
        // The prefill arrives asynchronously; a non-empty birthday means it is done.
        waitUntil(() -> view(R.id.tv_birthday).length() > 0);
    }

    @Test
    public void prefilledProfileSavedWithSexThenMain() {
        open();
        String birthday = view(R.id.tv_birthday).getText().toString(); // the server's 834768000000 ms
        // Either day is accepted, because turning the millisecond value into a local date depends
        // on the JVM time zone.
        assertTrue(birthday, birthday.matches("1996-06-1[45]") && "小鱼".equals(view(R.id.edt_nickname).getText() + ""));
        ((RadioGroup) info.findViewById(R.id.rg_sex)).check(R.id.rb_female);
        info.findViewById(R.id.btn_next).performClick();
        waitUntil(info::isFinishing);
        String body = server.last("customer/v3/updateCustomerInfo").body;
        assertTrue(body, body.contains("\"nickName\":\"小鱼\"") && body.contains("\"city\":\"杭州\"")
                && body.contains("\"birthday\":\"" + birthday + "\""));
        // The sex goes in its own request, where the female button gives upValue 2.
        assertEquals("{customerId=10001, upKey=sex, upValue=2}", server.last("customer/updateInfo").query.toString());
        // After the save, isMale is false and MainActivity is the next screen.
        assertEquals("false " + com.melvovia.douxia.ui.main.activity.MainActivity.class.getName(),
                MsApplication.isMale + " " + shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNicknameSexOrBirthdayIsRefused() {
        open();
        // Only requests made by the refused taps below are counted.
        server.clear();
        RadioGroup sex = info.findViewById(R.id.rg_sex);
        view(R.id.edt_nickname).setText("  ");
        sex.check(R.id.rb_male);
        // The checks run in this order: nickname, then sex, then birthday, each with its own
        // toast.
        info.findViewById(R.id.btn_next).performClick();
        assertEquals(info.getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());
        view(R.id.edt_nickname).setText("小鱼");
        sex.clearCheck();
        info.findViewById(R.id.btn_next).performClick();
        assertEquals(info.getString(R.string.choose_sex), ShadowToast.getTextOfLatestToast());
        sex.check(R.id.rb_male);
        view(R.id.tv_birthday).setText("");
        info.findViewById(R.id.btn_next).performClick();
        assertEquals(info.getString(R.string.choose_birthday), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }
}
