/*
 * Starts CallLiveActivity through its start method, reports the peer's join, and checks the video
 * session start and end requests around a hang-up. It then does the same for AudioLiveActivity
 * with the voice session requests. The second test sends a CallAttachment invitation from another
 * IM account to a running MainActivity. It checks that the call screen started from it shows the
 * invitation, can be accepted and hung up, and ends the session named in the invitation.
 */
package com.melvovia.douxia.ui.video.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.msg.nim.msg.CallAttachment;
import com.melvovia.douxia.ui.msg.nim.util.MsgNotifyUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The call-live and audio-live rooms: the session starts when the peer joins and ends on hang-up. */
public class CallLiveActivityTest extends AppTest {

    @Test
    public void callLiveAndAudioLiveJoinedAndHungUp() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // Logs the IM client in as the same account before the call screen is created.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "t"));
        CallLiveActivity.start(MsApplication.getInstance(), "10002", "k", "ch", "S5", "T5", 1, false);
        // Taken from the application's started activities, so the screen is built with exactly the
        // extras start puts.
        Intent intent = shadowOf(MsApplication.getInstance()).getNextStartedActivity();
        CallLiveActivity call = Robolectric.buildActivity(CallLiveActivity.class, intent).setup().get();
        settle();
        call.onUserJoined(9, 0); // the RTC stand-in has no remote user: the peer's join is reported here
        // The session start is only awaited after the join is reported, so it follows the join and
        // not creation.
        waitUntil(() -> server.last("video/startSession") != null);
        click(call, R.id.iv_call_hangup);
        // Both are needed: hang-up ends the session and also finishes the screen.
        waitUntil(() -> server.last("video/overSession") != null && call.isFinishing());

        // The call screen is the context here, so the audio room's intent is read from its started
        // activities.
        AudioLiveActivity.start(call, "10002", "V1", "vc", "vk", false);
        AudioLiveActivity audio = Robolectric.buildActivity(AudioLiveActivity.class,
                shadowOf(call).getNextStartedActivity()).setup().get();
        audio.onUserJoined(3, 0);
        waitUntil(() -> server.last("voice/startSession") != null);
        click(audio, R.id.iv_live_hangup);
        waitUntil(() -> server.last("voice/overSession") != null && audio.isFinishing());
    }

    @Test
    public void aCallFromAnotherAccountIsAnsweredByTheUser() {
        MsgNotifyUtils.setEnabled(false); // MainActivity's message ringtone does not load under Robolectric
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        imLogin("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        imLogin("10002"); // the caller's invitation, as its call screen sends it
        // Sent while logged in as 10002, so 10001 receives it as a call from another account; "S7"
        // in it is the session ended below.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "",
                new CallAttachment("ch7", "10001", "k7", "T7", "S7", 1, 0, 1)), false);
        // Switching back lets MainActivity, logged in as 10001, receive the invitation.
        imLogin("10001");
        // A one-slot array lets the lambda keep the intent it polled; other started activities are
        // skipped until CallLiveActivity appears.
        Intent[] invited = new Intent[1];
        waitUntil(() -> (invited[0] = shadowOf(main).getNextStartedActivity()) != null
                && CallLiveActivity.class.getName().equals(invited[0].getComponent().getClassName()));
        CallLiveActivity call = Robolectric.buildActivity(CallLiveActivity.class, invited[0]).setup().get();
        assertEquals("邀请你视频通话", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
        click(call, R.id.tv_call_accept);
        call.onUserJoined(4, 0);
        settle();
        click(call, R.id.iv_call_hangup);
        waitUntil(call::isFinishing); // once the session is over
        // The session number from the invitation reaches the end-of-session request.
        assertEquals("S7", server.last("video/overSession").param("sessionNo"));
    }

}
