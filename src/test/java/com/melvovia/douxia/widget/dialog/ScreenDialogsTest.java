/*
 * Exercises the dialogs that screens open, triggered the way the app triggers them. These are
 * MainActivity's teen-mode lock and its pushed PK and notice dialogs, the guardian dialog on
 * another user's profile, the call screen's warning dialog, and the release screen's topic bubble.
 * Pushes go through RxBus as AlertMsgBean values built by alert. shown polls until the latest
 * dialog is of the wanted class and showing. started drains the host's queue of started activities
 * looking for a match. answer changes what the stub server replies for a path, which decides what
 * the teen and call tests see.
 */
package com.melvovia.douxia.widget.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.AlertMsgBean;
import com.melvovia.douxia.module.event.CloseTeenDialogEvent;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.mine.activity.CloseTeenSecretActivity;
import com.melvovia.douxia.ui.mine.activity.FeedbackActivity;
import com.melvovia.douxia.ui.video.activity.FlashMeetActivity;
import com.melvovia.douxia.util.PreferenceHelper;
import com.melvovia.douxia.util.rx.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import server.StubServer;

/**
 * The dialogs the app's screens open, opened from those screens as the app does. (GiftPanel's
 * widget.dialog.AlertDialog is opened from the call screen by FlashMeetActivityTest.)
 */
public class ScreenDialogsTest extends AppTest {

    /** The main screen's one-time permission prompt counts as shown, so its late arrival covers no dialog here. */
    @Before
    public void permissionPromptShown() {
        // Written before any test builds an activity, so it is in place when the activity's setup
        // runs.
        PreferenceHelper.getInstance(MsApplication.getInstance()).putBoolean("isRequestPermission", true);
    }

    private static Dialog shown(Class<?> type) {
        // Both checks are needed: a dismissed dialog stays the latest until a new one is shown, so
        // matching the type alone could return a closed dialog.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static AlertMsgBean alert(String type, String title, String content, String clazz, String key, String value) {
        AlertMsgBean bean = new AlertMsgBean();
        bean.type = type;
        bean.title = title;
        bean.content = content;
        bean.clazz = clazz;
        // params always holds exactly this one entry, and singletonMap gives an immutable map.
        bean.params = Collections.singletonMap(key, value);
        return bean;
    }

    private static boolean started(MainActivity a, Class<?> type, String extra, String value) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so intents before a match are
        // consumed and unavailable to a later started call.
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            // A null extra lets the class alone decide; otherwise value must not be null, since
            // equals is called on it.
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())
                    && (extra == null || value.equals(next.getStringExtra(extra)))) {
                return true;
            }
        }
        return false;
    }

    /** MainActivity: teen mode on (server answer) locks a TeenProtectDialog; pushed PK and notices. */
    @Test
    public void mainShowsTeenPkAndNoticeDialogs() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // The server answer with juvenileModeType 2 turns teen mode on for this start; it is set
        // back to 1 below so later screens are not locked.
        answer("juvenile/status", "{\"juvenileModeType\":2}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TeenProtectDialog teen = (TeenProtectDialog) shown(TeenProtectDialog.class);
        assertTrue(teen.isLocked());
        // A locked teen dialog cannot be cancelled by back or by an outside tap.
        assertFalse(shadowOf(teen).isCancelable());
        teen.findViewById(R.id.dialog_positive).performClick();
        // The positive button opens the close-teen screen; the dialog closes only on the
        // CloseTeenDialogEvent posted next.
        assertTrue(started(a, CloseTeenSecretActivity.class, null, null));
        RxBus.getDefault().post(new CloseTeenDialogEvent());
        waitUntil(() -> !teen.isShowing());
        answer("juvenile/status", "{\"juvenileModeType\":1}");

        // a PK challenge pushed to the app: accept and reject reach the server and close it
        String[] paths = {"challenge/accept", "challenge/reject"};
        int[] buttons = {R.id.dialog_positive, R.id.dialog_negative};
        for (int i = 0; i < 2; i++) {
            // Type 4 with challengeType 1 is pushed once for each button, since each push shows a
            // new PkConfirmDialog.
            RxBus.getDefault().post(alert("4", null, "来PK吧", null, "challengeType", "1"));
            Dialog pk = shown(PkConfirmDialog.class);
            assertEquals("来PK吧", ((TextView) pk.findViewById(R.id.dialog_message)).getText().toString());
            pk.findViewById(buttons[i]).performClick();
            // Copied into a local so the lambda captures an effectively final value; i itself
            // changes each turn.
            String path = paths[i];
            // Waiting for both the request and the dismissal keeps the next push from arriving
            // while this dialog is still the latest one showing.
            waitUntil(() -> server.last(path) != null && !pk.isShowing());
        }

        // a plain notice (CustomDialog) closes on OK; a jump notice opens its screen with its params
        RxBus.getDefault().post(alert("1", "通知", "审核通过", null, "k", "v"));
        Dialog notice = shown(CustomDialog.class);
        assertEquals("通知", ((TextView) notice.findViewById(R.id.dialog_title)).getText().toString());
        notice.findViewById(R.id.dialog_positive).performClick();
        assertFalse(notice.isShowing());
        // Type 2 names an activity class; its params become string extras of the started intent,
        // which started checks.
        RxBus.getDefault().post(alert("2", "反馈", "去看看", FeedbackActivity.class.getName(), "from", "notice"));
        Dialog jump = shown(CustomDialog.class);
        // The second notice must be a new CustomDialog, not the closed one shown again.
        assertNotSame(notice, jump);
        jump.findViewById(R.id.dialog_positive).performClick();
        assertFalse(jump.isShowing());
        assertTrue(started(a, FeedbackActivity.class, "from", "notice"));
    }

    /** The guardian icon of another user's profile offers the charm; cancel closes, OK buys it. */
    @Test
    public void profileGuardianIconOpensGuardianDialog() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // Emptying the stored gifts gives a known start; the wait below shows that the main
        // screen's startup refilled them before the profile opens.
        DaoManager.getInstance().saveGiftList(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // right after login
        waitUntil(() -> !DaoManager.getInstance().getGiftList().isEmpty());
        main.pause().stop().destroy(); // its later dialogs are no part of this test
        CustomerInfoActivity a = Robolectric.buildActivity(CustomerInfoActivity.class,
                new Intent(MsApplication.getInstance(), CustomerInfoActivity.class).putExtra("customerId", "10002")).setup().get();
        // The guardian icon is tapped only once the profile's nickname has arrived from the stub
        // server.
        waitUntil(() -> "晴天".equals(((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString()));
        a.findViewById(R.id.iv_guardian).performClick();
        Dialog cancel = shown(GuardianDialog.class);
        cancel.findViewById(R.id.dialog_negative).performClick();
        assertFalse(cancel.isShowing());
        // Settling before the second tap lets the click guard reopen, as the idle methods of the
        // other tests do.
        settle();
        a.findViewById(R.id.iv_guardian).performClick();
        Dialog buy = shown(GuardianDialog.class);
        assertNotSame(cancel, buy);
        buy.findViewById(R.id.dialog_positive).performClick();
        waitUntil(() -> server.last("gift/v2/sendGift") != null);
        // gainCustomerId is the customerId extra the profile screen was started with.
        assertEquals("10002", server.last("gift/v2/sendGift").param("gainCustomerId"));
        assertEquals("122", server.last("gift/v2/sendGift").param("giftId"));
    }

    /** The call screen shows the server's warning image after the configured delay; OK closes it. */
    @Test
    public void callShowsLiveTipsDialog() throws Exception {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // Logs in to NIMClient with the same account before the call screen starts.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "t"));
        // Sets the popup times and image paths in the init answer the call screen reads; nothing
        // in the test waits on real time for them.
        answer("app/v4/init", "{\"videoStartAskPopUpTime\":1,\"videoStartAskPopUpImageUrl\":\"w/a.png\","
                + "\"videoStartAnswerPopUpTime\":1,\"videoStartAnswerPopUpImageUrl\":\"w/b.png\"}");
        try {
            Intent intent = new Intent(MsApplication.getInstance(), FlashMeetActivity.class)
                    .putExtra("targetId", "10002").putExtra("begCallNo", "B9").putExtra("sessionNo", "S9")
                    .putExtra("sessionToken", "T9").putExtra("agoraChannel", "ch9").putExtra("agoraChannelKey", "key9");
            // Cleared so the wait below sees only the requests this call screen makes.
            server.clear();
            FlashMeetActivity call = Robolectric.buildActivity(FlashMeetActivity.class, intent).setup().get();
            waitUntil(() -> server.last("video/v2/getChannelKey") != null && server.last("app/v4/init") != null);
            settle();
            // onUserJoined is called directly, as the call engine would call it, and the tips
            // dialog follows from it.
            call.onUserJoined(9, 0);
            Dialog tips = shown(LiveTipsDialog.class);
            tips.findViewById(R.id.dialog_positive).performClick();
            assertFalse(tips.isShowing());
        } finally {
            // Deleting the stored answer file in finally undoes answer for app/v4/init even when
            // an assertion fails, so later tests get the default init.
            new File(server.dataDir(), StubServer.fileName("app/v4/init")).delete();
        }
    }

    /** ReleaseTrendActivity: once the topics are in, the topic tip shows as a BubblePopup over them. */
    @Test
    public void releaseShowsTopicTipBubble() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        Robolectric.buildActivity(com.melvovia.douxia.ui.trend.activity.ReleaseTrendActivity.class).setup();
        // The topic tip is a PopupWindow, not a Dialog, so the application shadow's latest popup
        // is polled instead of using shown.
        waitUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView tip = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content);
        assertEquals("选择一个话题，让更多人看到", tip.getText().toString());
    }
}
