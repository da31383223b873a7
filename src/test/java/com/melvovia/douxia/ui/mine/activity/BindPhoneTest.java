/*
 * Checks AuthPhoneActivity and HomeBindPhoneActivity, which share their phone, code and next
 * fields. codeAndSend runs the common path: request a code, enter it, submit, then expect the
 * screen to close with a success toast. The binding test also prefills from the static
 * homePhoneBind and watches RxBus for the reminder's dismiss event. The last test runs the same
 * bad phone and code pairs on both screens and expects no request at all.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomePhoneBindBean;
import com.melvovia.douxia.module.event.DismissHomeBindDialog;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.rx.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Confirming the phone (AuthPhone) and binding one (HomeBindPhone); bad input refused. */
public class BindPhoneTest extends AppTest {

    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The server is cleared so that only this exchange's sendSmsCode is seen; the screen must then
     * finish with the given toast.
     */
    private static void codeAndSend(Activity a, String code, String type, int done) {
        server.clear();
        a.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.last("system/sendSmsCode") != null);
        assertEquals(type, server.last("system/sendSmsCode").param("type"));
        view(a, R.id.edt_code).setText(code);
        a.findViewById(R.id.btn_next).performClick();
        waitUntil(a::isFinishing);
        assertEquals(a.getString(done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authPhoneShowsMessageAndChecksCode() {
        Intent intent = new Intent().putExtra("msg", "请验证手机号"); // as MainActivity opens it
        Activity auth = Robolectric.buildActivity(AuthPhoneActivity.class, intent).setup().get();
        assertEquals("请验证手机号", view(auth, R.id.tv_message).getText().toString());
        view(auth, R.id.edt_phone).setText("13800001111");
        // AuthPhone asks for its code with type "5".
        codeAndSend(auth, "1234", "5", R.string.auth_phone_done);
        // The check sends exactly the phone and the code as query parameters.
        assertEquals("{phone=13800001111, smsCode=1234}", server.last("customer/check/checkPhone").query.toString());
    }

    @Test
    public void homeBindPrefillsBindsAndClosesReminder() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MsApplication.homePhoneBind = new HomePhoneBindBean();
        MsApplication.homePhoneBind.popupText = "绑定手机号更安全";
        MsApplication.homeBindShowing = true;
        List<Object> dismissed = new ArrayList<>();
        // Collects every DismissHomeBindDialog posted, so the binding can be shown to post exactly
        // one.
        RxBus.getDefault().observe(DismissHomeBindDialog.class).subscribe(dismissed::add);
        Intent intent = new Intent().putExtra("phone", "13800002222"); // MainActivity's "立即绑定"
        Activity bind = Robolectric.buildActivity(HomeBindPhoneActivity.class, intent).setup().get();
        // The message comes from popupText, and the phone field comes from the intent extra.
        assertEquals("绑定手机号更安全 13800002222",
                view(bind, R.id.tv_message).getText() + " " + view(bind, R.id.edt_phone).getText());
        // HomeBindPhone uses type "4"; its binding query also carries the customer id and an empty
        // password.
        codeAndSend(bind, "5678", "4", R.string.bind_phone_done);
        assertEquals("{customerId=10001, mobile=13800002222, type=4, password=, code=5678}",
                server.last("customer/mobileBinding").query.toString());
        // After binding, the reminder flag is false and one dismiss event was posted.
        assertEquals("false 1", MsApplication.homeBindShowing + " " + dismissed.size());
    }

    @Test
    public void badPhoneOrCodeIsRefused() {
        MsApplication.homePhoneBind = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogUtils.showDialog(host, false, "请绑定手机号", null);
        // Confirming the dialog starts HomeBindPhoneActivity, which follow then opens.
        Screens.confirm();
        Activity bind = follow(host, HomeBindPhoneActivity.class);
        Activity auth = Robolectric.buildActivity(AuthPhoneActivity.class).setup().get();
        server.clear();
        // Each pair is a phone and a code. Pairs with a four-digit code fail on the phone (a
        // leading 2, or empty); the others fail on the code. For example, {"13800001111", "123"}
        // expects code_illegal.
        String[][] cases = {{"13800001111", ""}, {"13800001111", "123"}, {"23800001111", "1234"}, {"", "1234"}};
        for (Activity a : new Activity[]{bind, auth}) {
            for (String[] c : cases) {
                view(a, R.id.edt_phone).setText(c[0]);
                view(a, R.id.edt_code).setText(c[1]);
                a.findViewById(R.id.btn_next).performClick();
                assertEquals(a.getString(c[1].length() == 4 ? R.string.phone_num_illegal
                        : R.string.code_illegal), ShadowToast.getTextOfLatestToast());
            }
            // The phone field still holds "" from the last pair, so asking for a code is refused
            // as well.
            a.findViewById(R.id.tv_get_code).performClick();
            assertEquals(a.getString(R.string.phone_num_illegal), ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }
}
