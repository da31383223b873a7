/*
 * Exercises the settings area screen by screen against the stub server, with a fresh login before
 * each test. The first test goes through SettingActivity's entries, checks each started activity
 * through the shadow's next-started queue, and ends with logout. The second covers the blacklist,
 * about and teen screens. The third covers binding a phone with a code and the old-phone check
 * that starts a phone change. The Screens helpers do clicks inside the activity and list rows, and
 * confirm accepts the dialog a step opens.
 */
package com.melvovia.douxia.ui.setting.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static com.melvovia.douxia.ui.mine.activity.Screens.clickInItem;
import static com.melvovia.douxia.ui.mine.activity.Screens.confirm;
import static com.melvovia.douxia.ui.mine.activity.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;
import com.melvovia.douxia.ui.mine.activity.SettingTeenSecretActivity;
import com.melvovia.douxia.util.ImPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Settings: phone shown, switches, blacklist, about, phone binding and change, teen entry, logout. */
public class SettingActivityTest extends AppTest {

    @Before
    public void login() {
        // Clearing recorded requests first stops server.last from finding requests left by an
        // earlier test.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
    }

    @Test
    public void settingsOpenScreensSwitchAndLogOut() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The masked phone appears only once the user data loads, so the test waits for the text
        // instead of reading it right after setup.
        waitUntil(() -> "138****0001".equals(((TextView) activity.findViewById(R.id.tv_phone_state)).getText().toString()));
        click(activity, R.id.layout_blacklist);
        // getNextStartedActivity removes the intent it returns, so each check sees only what the
        // preceding click started.
        assertEquals(BlacklistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        click(activity, R.id.layout_phone);
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((CompoundButton) activity.findViewById(R.id.switch_notification)).setChecked(false);
        // Unchecking the switch must write the toggle into ImPreferences at once, with no further
        // step.
        assertFalse(ImPreferences.getNotificationToggle());
        settle();
        click(activity, R.id.btn_logout);
        // Logout asks first. Only after confirm accepts the dialog must the login screen start and
        // the saved login be dropped.
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MsApplication.isLogin());
    }

    @Test
    public void blacklistAboutAndTeen() {
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        // The stub blacklist holds one user, and the button in row 0 removes that user after
        // confirmation, leaving the list empty.
        waitUntil(() -> count(blacklist, R.id.blacklist_recycler) == 1);
        clickInItem(blacklist, R.id.blacklist_recycler, 0, R.id.item_tv_follow);
        confirm();
        waitUntil(() -> count(blacklist, R.id.blacklist_recycler) == 0);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about, R.id.layout_check_update);
        // The update check answers only with a toast, so the test polls for its text.
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        TeenProtectActivity teen = Robolectric.buildActivity(TeenProtectActivity.class).setup().get();
        click(teen, R.id.btn_open);
        // The teen screen's open button must lead to SettingTeenSecretActivity from the mine
        // package.
        assertEquals(SettingTeenSecretActivity.class.getName(), shadowOf(teen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneBoundAndChangedWithCodes() {
        BindPhoneNumActivity bind = Robolectric.buildActivity(BindPhoneNumActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.edt_phone)).setText("1380000");
        // A seven-digit number is refused before any request is made, so mobileBinding must not be
        // sent.
        click(bind, R.id.btn_bind);
        settle();
        assertNull(server.last("customer/mobileBinding"));
        ((EditText) bind.findViewById(R.id.edt_phone)).setText("13800002222");
        click(bind, R.id.tv_get_code);
        // A code is asked for with the full number before binding, and the test waits until the
        // sendSmsCode request is seen.
        waitUntil(() -> server.last("system/sendSmsCode") != null);
        ((EditText) bind.findViewById(R.id.edt_code)).setText("123456");
        click(bind, R.id.btn_bind);
        waitUntil(() -> server.last("customer/mobileBinding") != null);
        // The bind request must carry the number typed last, not the refused short one.
        assertEquals("13800002222", server.last("customer/mobileBinding").param("mobile"));

        // The change flow starts by checking the old phone, passed as the phone extra. After a
        // four-digit code and next, accountUnbinding must be requested.
        VerificationPhoneActivity verify = Robolectric.buildActivity(VerificationPhoneActivity.class,
                new Intent().putExtra("phone", "13800001111")).setup().get();
        ((EditText) verify.findViewById(R.id.edt_code)).setText("1234");
        click(verify, R.id.btn_next);
        waitUntil(() -> server.last("customer/accountUnbinding") != null);
    }
}
