/*
 * Drives FlashMeetActivity with the extras a call screen needs, against the test server and the IM
 * service. No remote user ever joins the channel, so each test reports the peer's join itself by
 * calling onUserJoined. hangUpAfterASecond waits for the call timer, hangs up with confirmation
 * and returns the EvaluateActivity intent that evaluation picks out of the started activities.
 */
package com.melvovia.douxia.ui.video.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.ui.msg.nim.msg.MeetAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A video call: the channel joined through the RTC stand-in, the session started when the peer
 * joins, a gift sent from the panel (gifts kept in greenDAO), hang-up leading to the evaluation.
 */
public class FlashMeetActivityTest extends AppTest {

    @Test
    public void callJoinedGiftSentAndHungUp() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "t"));
        // The test then waits for the gift list to fill after the first gift click.
        DaoManager.getInstance().saveGiftList(null);
        Intent intent = new Intent(MsApplication.getInstance(), FlashMeetActivity.class)
                .putExtra("targetId", "10002").putExtra("begCallNo", "B1").putExtra("sessionNo", "S1")
                .putExtra("sessionToken", "T1").putExtra("agoraChannel", "ch1").putExtra("agoraChannelKey", "key1");
        FlashMeetActivity call = Robolectric.buildActivity(FlashMeetActivity.class, intent).setup().get();
        // Joining the channel starts with a channel-key request.
        waitUntil(() -> server.last("video/v2/getChannelKey") != null);
        call.onUserJoined(7, 0); // the RTC stand-in has no remote user: the peer's join is reported here
        // The peer's join is what starts the paid session.
        waitUntil(() -> server.last("video/startSession") != null);

        // The first click loads the gifts; the second, once they are stored, opens the panel.
        click(call, R.id.iv_bt_gift);
        waitUntil(() -> !DaoManager.getInstance().getGiftList().isEmpty());
        settle();
        click(call, R.id.iv_bt_gift);
        settle();
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.tv_gift_send).performClick();
        // Sending with no gift picked is refused with a toast.
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = panel.findViewById(R.id.rcv_gift_panel);
        // The grid is measured and laid out by hand so findViewHolderForAdapterPosition has a
        // holder for position 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        panel.findViewById(R.id.tv_gift_send).performClick();
        settle();
        // The send asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(() -> server.last("video/v4/sendGift") != null);
        // The gift sent is the first one stored.
        assertEquals(String.valueOf(DaoManager.getInstance().getGiftList().get(0).giftId),
                server.last("video/v4/sendGift").param("giftId"));

        assertEquals("S1", hangUpAfterASecond(call).getStringExtra("sessionNo"));
        waitUntil(call::isFinishing);
        // Either end-of-session request is accepted.
        assertTrue(server.last("video/overSession") != null || server.last("video/updateSession") != null);
    }

    /** The paid time the server allows runs out: the call ends itself and says why. */
    @Test
    public void paidTimeRunningOutEndsTheCall() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "t"));
        // Both replies allow 3 seconds, so the call should end by itself soon after the session
        // starts.
        answer("video/v2/getChannelKey", "{\"maxSeconds\":3}");
        answer("video/startSession", "{\"maxSeconds\":3}");
        Intent intent = new Intent(MsApplication.getInstance(), FlashMeetActivity.class)
                .putExtra("targetId", "10002").putExtra("begCallNo", "B2").putExtra("sessionNo", "S2")
                .putExtra("sessionToken", "T2").putExtra("agoraChannel", "ch2").putExtra("agoraChannelKey", "key2");
        FlashMeetActivity call = Robolectric.buildActivity(FlashMeetActivity.class, intent).setup().get();
        waitUntil(() -> server.last("video/v2/getChannelKey") != null);
        call.onUserJoined(8, 0);
        Intent[] evaluate = new Intent[1];
        // A one-element array carries the found intent out of the lambda.
        waitUntil(() -> (evaluate[0] = evaluation(call)) != null);
        // The end reason reaches the evaluation screen as overInfo.
        assertEquals("余额不足，通话已结束", evaluate[0].getStringExtra("overInfo"));
        // Puts a 60-second limit back for the calls that follow.
        answer("video/v2/getChannelKey", "{\"maxSeconds\":60}");
        answer("video/startSession", "{\"maxSeconds\":60}");
    }

    /** The waiting (male) side: the meet message from the side that took the call joins it. */
    @Test
    public void waitingSideJoinsTheCallItIsOffered() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        imLogin("10001");
        // as startFromBegCall opens it
        FlashMeetActivity call = Robolectric.buildActivity(FlashMeetActivity.class,
                new Intent(MsApplication.getInstance(), FlashMeetActivity.class).putExtra("begCallNo", "B3")).setup().get();
        // settle lets the screen finish starting before the IM account is switched.
        settle();
        imLogin("10002");
        // The meet message comes from 10002 and carries channel ch3, session S3 and begCallNo B3,
        // the call this screen is waiting on.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "",
                new MeetAttachment("ch3", "10001", "key3", "T3", "S3", "B3", 1, 0, 1)), false);
        imLogin("10001");
        // The screen joined the offered session once its channel-key request names S3.
        waitUntil(() -> server.last("video/v2/getChannelKey") != null
                && "S3".equals(server.last("video/v2/getChannelKey").param("sessionNo")));
        // The offer is saved as a video status row for peer 10002, keyed by session S3 with its
        // channel.
        assertTrue(DaoManager.getInstance().getVideoStatusDao().loadAll().stream().anyMatch(v -> "10002".equals(v.opCustomerId)));
        assertEquals("ch3", DaoManager.getInstance().getVideoStatusDao().load("S3").channelName);
        call.onUserJoined(6, 0);
        assertEquals("S3", hangUpAfterASecond(call).getStringExtra("sessionNo"));
    }

    /** Hangs up a call of over a second, confirmed, and gives the evaluation screen it goes on to. */
    private static Intent hangUpAfterASecond(FlashMeetActivity call) {
        // The zero-padded mm:ss text orders correctly as a string: "00:01" is below "00:02" and
        // "00:10" above it. So this waits until at least two seconds are shown.
        waitUntil(() -> ((TextView) call.findViewById(R.id.tv_call_time)).getText().toString().compareTo("00:02") >= 0);
        click(call, R.id.iv_video_close);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        Intent[] evaluate = new Intent[1];
        waitUntil(() -> (evaluate[0] = evaluation(call)) != null);
        return evaluate[0];
    }

    /** The evaluation screen the call started, if it started one by now. */
    private static Intent evaluation(FlashMeetActivity call) {
        Intent next;
        // Every started activity is drained and all but the evaluation screen are dropped. Null
        // means none yet, and the caller's waitUntil tries again.
        while ((next = shadowOf(call).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && EvaluateActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
