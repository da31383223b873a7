package com.melvovia.douxia.ui.video.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The call-live and audio-live rooms: the session starts when the peer joins and ends on hang-up. */
public class CallLiveActivityTest extends AppTest {

    @Test
    public void callLiveAndAudioLiveJoinedAndHungUp() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "t"));
        CallLiveActivity.start(MsApplication.getInstance(), "10002", "k", "ch", "S5", "T5", 1, false);
        Intent intent = shadowOf(MsApplication.getInstance()).getNextStartedActivity();
        CallLiveActivity call = Robolectric.buildActivity(CallLiveActivity.class, intent).setup().get();
        settle();
        call.onUserJoined(9, 0); // the RTC stand-in has no remote user: the peer's join is reported here
        waitUntil(() -> server.last("video/startSession") != null);
        click(call, R.id.iv_call_hangup);
        waitUntil(() -> server.last("video/overSession") != null && call.isFinishing());

        AudioLiveActivity.start(call, "10002", "V1", "vc", "vk", false);
        AudioLiveActivity audio = Robolectric.buildActivity(AudioLiveActivity.class,
                shadowOf(call).getNextStartedActivity()).setup().get();
        audio.onUserJoined(3, 0);
        waitUntil(() -> server.last("voice/startSession") != null);
        click(audio, R.id.iv_live_hangup);
        waitUntil(() -> server.last("voice/overSession") != null && audio.isFinishing());
    }
}
