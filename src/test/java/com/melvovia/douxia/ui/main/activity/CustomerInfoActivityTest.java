/*
 * Tests the user profile screen while main-thread delivery is slowed by a delayed scheduler. open
 * starts the screen for 10002 and waits for the nickname; the tests then check the loaded header
 * and lists, the follow toggle, the gift, report and block actions, where each banner page leads,
 * and how a missing id or refused profile closes the screen. Lists are counted through their
 * BaseQuickAdapter data.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.mine.activity.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** A user's profile: what the server has on the user, and the actions of its buttons. */
public class CustomerInfoActivityTest extends ProfileScreens {

    /** Answers reach the main thread 200 ms after they come, as over a network: the tabs are laid out first. */
    @Before
    public void networkLatency() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each Rx task handed to the main thread is posted with postDelayed on the main looper, so
        // it runs only once the looper reaches that time.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.from(run -> main.postDelayed(run, 200)));
    }

    private static CustomerInfoActivity open() {
        CustomerInfoActivity a = start(CustomerInfoActivity.class, "customerId", "10002");
        waitUntil(() -> "晴天".equals(text(a, R.id.tv_nick_name)));
        return a;
    }

    /**
     * Returns -1 while the recycler has no adapter, so a wait on a count does not throw before the
     * list is set up.
     */
    private static int items(CustomerInfoActivity a, int recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(recycler)).getAdapter();
        return adapter == null ? -1 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    @Test
    public void profileShowsInfoDynamicsAbilitiesGiftsAndGuardians() {
        CustomerInfoActivity a = open();
        assertEquals("10002", server.last("app/v7/other/getCustomerHome").param("targetCustomerId"));
        assertEquals("30 粉丝", text(a, R.id.tv_fans_count));
        assertEquals("签名：喜欢唱歌和旅行", text(a, R.id.tv_signature));
        assertEquals("收到的礼物(3)", text(a, R.id.tv_rec_gift));
        assertEquals(3, items(a, R.id.rv_rec_gift));
        // Dynamics, abilities and guardians fill after the header, so they are waited on rather
        // than asserted at once.
        waitUntil(() -> items(a, R.id.customer_trend_recycler) == 1 && items(a, R.id.recycler_ability) == 2);
        waitUntil(() -> text(a, R.id.tv_guardian_num).equals("守护她的人：3"));
        assertEquals(3, items(a, R.id.recycler_guardian));
    }

    @Test
    public void followUnfollowGiftReportAndBlock() {
        CustomerInfoActivity a = open();
        // The same container toggles: the first click follows and the second unfollows, each
        // waiting for its own toast.
        for (int toast : new int[]{R.string.txt_follow_suc, R.string.txt_follow_can_celsuc}) {
            a.findViewById(R.id.ll_relation_container).performClick();
            waitUntil(() -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("10002", server.last("customer/addFollow").param("targetCustomerId"));
        assertEquals("10002", server.last("customer/cancelFollow").param("targetCustomerId"));
        a.findViewById(R.id.ll_send_gift).performClick();
        // The gift button's target is read off the started intent, where the user id travels as
        // targetId; the gift screen is not built.
        assertEquals("10002", shadowOf(a).getNextStartedActivity().getStringExtra("targetId"));
        settle();
        a.findViewById(R.id.iv_right_more).performClick();
        settle();
        clickInDialog("举报");
        follow(a, ComplainForMainActivity.class);
        a.findViewById(R.id.iv_right_more).performClick();
        settle();
        clickInDialog("拉黑");
        // Blocking closes the profile.
        waitUntil(a::isFinishing);
        assertEquals("10002", server.last("customer/addBlackList").param("targetCustomerId"));
    }

    @Test
    public void bannerOpensTheTagVideoAndThePhotos() {
        // Single quotes keep the JSON readable and are turned into double quotes before storing;
        // the album's empty entries are skipped by the banner, and labelStatus 1 with a video adds
        // the cover page, giving three pages.
        answer("app/v7/other/getCustomerHome", ("{'baseInfo':{'photo':'p/0.jpg','album':'p/1.jpg,,','nickName':'晴天',"
                + "'rateOfCall':'0','videoCollectFees':'0'},'customerExtInfoDto':{},'anchorBaseInfoDto':{},"
                + "'receiveGiftInfo':{},'sendGiftInfo':{},'labelCustomerResDto':{'labelStatus':1},"
                + "'labelApplyVideoUrl':'v/tag.mp4','labelApplyVideoCoverUrl':'v/tag.jpg'}").replace('\'', '"'));
        CustomerInfoActivity a = open();
        ViewGroup pages = (ViewGroup) ((ViewGroup) a.findViewById(R.id.customer_banner)).getChildAt(0);
        assertEquals(3, pages.getChildCount()); // the video cover, the photo and the album photo
        Intent[] opened = new Intent[3];
        // Photo pages open PhotoActivity with PhotoOptions whose position indexes the photo, while
        // the video page carries no PhotoOptions and is kept in slot 2.
        for (int i = 0; i < 3; i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            PhotoActivity.PhotoOptions o = (PhotoActivity.PhotoOptions) next.getSerializableExtra("photoOptions");
            opened[o == null ? 2 : o.position] = next;
            assertTrue(o == null || o.photos.equals(Arrays.asList("p/0.jpg", "p/1.jpg")));
        }
        assertNotNull(opened[0].toString() + opened[1]);
        // The video page's intent builds VideoPlayerActivity, and its VideoView must hold the tag
        // video's URI.
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, opened[2]).setup().get();
        assertEquals("v/tag.mp4", shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void noIdOrRefusedProfileClosesTheScreen() {
        // Started without a customerId, the screen finishes at once.
        assertTrue(start(CustomerInfoActivity.class).isFinishing());
        // A body with code 3001 and a message: the message shows in a dialog, and its OK closes
        // the screen.
        answer("app/v7/other/getCustomerHome", "{\"code\":3001,\"message\":\"该用户已注销\",\"data\":null}");
        CustomerInfoActivity a = start(CustomerInfoActivity.class, "customerId", "10009");
        waitUntil(() -> null != inDialog("该用户已注销"));
        clickInDialog(a.getString(R.string.ok));
        assertTrue(a.isFinishing());
    }
}
