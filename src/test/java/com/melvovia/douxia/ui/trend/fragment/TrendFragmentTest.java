/*
 * Opens MainActivity, selects the dynamics tab, finds the TrendFragment, and uses the list of its
 * first child fragment against answers built by list and row. The first test covers the first
 * load, the hot strip in the header, paging by beginId, refresh, and the same-city and
 * followed-only lists chosen through ensure. The second covers a row's buttons: like refused and
 * accepted, gift, share, follow and unfollow, photo, audio playback, and deleting one's own
 * dynamic. openTab sets main and trend for the rest of each test; ids and row read the adapter's
 * data and lay the list out so row views exist.
 */
package com.melvovia.douxia.ui.trend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.service.PlayerService;
import com.melvovia.douxia.ui.main.activity.GiftShopActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.trend.activity.MoreTopicActivityTest;
import com.melvovia.douxia.ui.mine.activity.PhotoActivity;
import com.melvovia.douxia.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.melvovia.douxia.widget.BottomTableView;
import com.melvovia.douxia.widget.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dynamics tab (second tab of MainActivity): its lists and what a row of the list does.
 */
public class TrendFragmentTest extends AppTest {

    /** 501 with two photos (user 10002), 502 the user's own, 503 an audio dynamic. */
    private static String list(int lastPageType) {
        // lastPageType is copied into the answer as given. With 0, showing the end of the list
        // loads a second page in the first test.
        return "{\"lastPageType\":" + lastPageType + ",\"dynamics\":["
            + row(501, 1, 10002, "\"http://img/a.jpg\",\"http://img/b.jpg\"]}") + "," + row(502, 1, 10001, "]}")
            + "," + row(503, 2, 10004, "]},\"voiceUrl\":\"http://voice/1.mp3\",\"voiceTime\":12") + "]}";
    }

    /**
     * photos must close what row leaves open: the imgUrls array, the imgUrl object, and then any
     * extra row fields. For 503, "]}" closes both, voiceUrl and voiceTime are added to the row,
     * and the final "}" ends it.
     */
    private static String row(int id, int type, int customerId, String photos) {
        return "{\"dynamicId\":" + id + ",\"dynamicType\":" + type + ",\"dynamicText\":\"d" + id
                + "\",\"createdDate\":\"1714559400000\",\"likeCount\":3,"
                + "\"address\":{\"province\":\"浙江\",\"city\":\"杭州\"},\"dynamicReviews\":[],\"customerInfoDOList\":[],"
                + "\"customerInfoDto\":{\"customerId\":" + customerId + ",\"nickName\":\"n" + customerId
                + "\",\"photo\":\"\",\"sex\":2,\"age\":25,\"vipStatus\":\"0\"},\"imgUrl\":{\"imgUrls\":[" + photos + "}";
    }

    /**
     * Both are set by openTab and used by the tests afterwards, main for started activities and
     * trend for refresh and filters.
     */
    private MainActivity main;
    private TrendFragment trend;

    @Before
    public void login() {
        // Cleared so that indexed reads like requests(...).get(0) count only this test's requests.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
    }

    /** MainActivity with its dynamics tab chosen; returns the list of the recommended page. */
    private RecyclerView openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomTableView) main.findViewById(R.id.bottom_table)).selectedTable(BottomTableView.TAB_TREND);
        // Lets the tab switch attach TrendFragment and its children before the fragment managers
        // are searched.
        settle();
        // Keeps the last TrendFragment found; if there is none, trend stays null and the next line
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            trend = f instanceof TrendFragment ? (TrendFragment) f : trend;
        }
        // The first child fragment is taken as the recommended page whose list the tests drive.
        Fragment index = trend.getChildFragmentManager().getFragments().get(0);
        return index.getView().findViewById(R.id.trend_recycler);
    }

    @Test
    public void listsRefreshAndLoadMore() {
        answer("dynamic/keyword/list/all", list(0));
        RecyclerView list = openTab();
        waitUntil(() -> ids(list).equals("501,502,503"));
        // The first page always starts at beginId 0.
        assertEquals("0", server.requests("dynamic/keyword/list/all").get(0).query.get("beginId"));
        // the hot strip of the header opens a hot dynamic
        RecyclerView hot = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayout().findViewById(R.id.recycler_hot);
        waitUntil(() -> hot.getAdapter().getItemCount() == 3);
        MoreTopicActivityTest.clickRow(hot, 1);
        // Read straight after the click, so the hot row starts the detail synchronously with the
        // dynamic id as an int extra.
        assertEquals(503, shadowOf(main).getNextStartedActivity().getIntExtra("dynamicId", 0));
        // the end of the list shown: the next page starts after the last dynamic
        row(list, 503);
        waitUntil(() -> ids(list).equals("501,502,503,501,502,503"));
        // The second page starts after the last dynamic shown, 503.
        assertEquals("503", server.requests("dynamic/keyword/list/all").get(1).query.get("beginId"));
        answer("dynamic/keyword/list/all", list(1));
        // A refresh replaces the six rows with one page and starts again from beginId 0.
        trend.onRefresh();
        waitUntil(() -> ids(list).equals("501,502,503"));
        assertEquals("0", server.last("dynamic/keyword/list/all").query.get("beginId"));
        // the filter dialog picks a city: the same-city list
        trend.ensure("浙江", "杭州", null, false, true, null);
        waitUntil(() -> server.last("homePage/sameCity/dynamic") != null);
        assertEquals("杭州", server.last("homePage/sameCity/dynamic").query.get("city"));
        // The same-city answer lists other ids than list(...) does, so the ids show which request
        // filled the list.
        waitUntil(() -> ids(list).equals("501,506,505"));
        // only the people one follows, women only
        trend.ensure("", "", 2, true, true, null);
        waitUntil(() -> server.last("dynamic/v7/list/like") != null);
        // The sex argument 2 reaches the query as the string "2".
        assertEquals("2", server.last("dynamic/v7/list/like").query.get("sex"));
        waitUntil(() -> ids(list).equals("504,503,501"));
    }

    @Test
    public void rowLikeRewardShareFollowPhotosAudioDelete() {
        answer("dynamic/keyword/list/all", list(1));
        RecyclerView list = openTab();
        waitUntil(() -> ids(list).equals("501,502,503"));
        View r501 = row(list, 501);
        // a refused like keeps the count; a like shows the server's count
        answer("dynamic/like", "{\"code\":500,\"message\":\"点赞太频繁\",\"data\":null}");
        r501.findViewById(R.id.layout_like).performClick();
        waitUntil(() -> "点赞太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", ((TextView) r501.findViewById(R.id.item_trend_like_num)).getText().toString());
        // This answer has no envelope; the new count 4 shown comes from its likeCountCount field.
        answer("dynamic/like", "{\"likeCountCount\":4}");
        settle();
        r501.findViewById(R.id.layout_like).performClick();
        // Read at once after the click, so the like request is made synchronously; dynamicId is
        // read as a param here, not from the query.
        assertEquals("501", server.last("dynamic/like").param("dynamicId"));
        waitUntil(() -> "4".equals(((TextView) r501.findViewById(R.id.item_trend_like_num)).getText().toString()));
        settle();
        r501.findViewById(R.id.layout_gift).performClick();
        // The gift screen is started synchronously and carries the dynamic id as an int extra.
        Intent gift = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftShopActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(501, gift.getIntExtra("dynamicId", 0));
        settle();
        r501.findViewById(R.id.layout_share).performClick();
        // The share request is made first, and the ShareDialog is awaited after it.
        waitUntil(() -> server.last("dynamic/share") != null);
        assertEquals("501", server.last("dynamic/share").query.get("dynamicId"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        // The first click follows the row's author, 10002; the second click on the same button
        // unfollows.
        r501.findViewById(R.id.item_trend_tv_follow).performClick();
        waitUntil(() -> server.last("customer/addFollow") != null);
        assertEquals("10002", server.last("customer/addFollow").query.get("targetCustomerId"));
        settle();
        r501.findViewById(R.id.item_trend_tv_follow).performClick();
        waitUntil(() -> server.last("customer/cancelFollow") != null);
        assertEquals("10002", server.last("customer/cancelFollow").query.get("targetCustomerId"));
        r501.findViewById(R.id.item_trend_pic_iv1).performClick();
        assertEquals(PhotoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the audio dynamic plays and is counted as listened
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://voice/1.mp3"), new ShadowMediaPlayer.MediaInfo(12000, 0));
        ((View) ReflectionHelpers.getField(row(list, 503).findViewById(R.id.audio_view), "playButton")).performClick();
        waitUntil(() -> server.last("dynamic/voice/listen/history") != null && AudioPlayerView.getPlayingAudio() != null);
        assertEquals(503, AudioPlayerView.getPlayingAudio().getDynamicId());
        Robolectric.setupService(PlayerService.class).stop(); // as logout and calls stop it
        // Stopping the service clears the playing audio that AudioPlayerView reports.
        assertNull(AudioPlayerView.getPlayingAudio());
        // one's own dynamic: the same button deletes it after a confirmation
        int before = list.getAdapter().getItemCount();
        settle();
        // 502 belongs to 10001, the logged-in user, so the follow button asks for confirmation and
        // deletes instead.
        row(list, 502).findViewById(R.id.item_trend_tv_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(() -> server.last("dynamic/delete") != null);
        assertEquals("502", server.last("dynamic/delete").param("dynamicId"));
        waitUntil(() -> list.getAdapter().getItemCount() == before - 1);
    }

    /** The ids of the dynamics listed (the banner row has none). */
    private static String ids(RecyclerView list) {
        StringBuilder ids = new StringBuilder();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            int id = ((DynamicsEntity) item).dynamicId;
            if (id != 0) {
                ids.append(ids.length() > 0 ? "," : "").append(id);
            }
        }
        return ids.toString();
    }

    /** The row view of that dynamic, laid out. */
    private static View row(RecyclerView list, int dynamicId) {
        settle();
        // An exact 1080 by 9000 layout gives every row of a page a view holder; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(9000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((DynamicsEntity) adapter.getData().get(i)).dynamicId == dynamicId) {
                // Data index i is shifted by the header count, because holder positions include
                // the header.
                return list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView;
            }
        }
        // Thrown when no item has that id, so a missing row fails with its id instead of a null
        // view.
        throw new AssertionError("no row " + dynamicId);
    }
}
