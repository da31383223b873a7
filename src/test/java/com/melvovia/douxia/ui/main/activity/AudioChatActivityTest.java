/*
 * Tests the voice card matching screen against the stub server. Each test opens AudioChatActivity
 * fresh, waits for the first card on the stack, then drives the like, pass, edit and title buttons
 * and checks both the requests the server recorded and the visible cards, toasts and empty state.
 * Setup deletes the stored files for the list and like paths so answers set by one test do not
 * carry into the next.
 */
package com.melvovia.douxia.ui.main.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.module.db.AudioCovDB;
import com.melvovia.douxia.ui.mine.activity.AudioChatInfoActivity;
import com.melvovia.douxia.ui.msg.activity.AudioConversationActivity;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.widget.stack_layout.StackLayout;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Voice matching: like/pass, next page, empty state, conversations. */
public class AudioChatActivityTest extends AppTest {

    /**
     * Request paths on the stub server; LIST and LIKE are also the two whose stored files open
     * deletes.
     */
    private static final String LIST = "voice/customer/v2/list", LIKE = "voice/customer/like";
    private AudioChatActivity a;

    /** Opened as HomeRecBannerAdapter opens it. */
    @Before
    public void open() {
        // Clears the server's recorded requests, so last() only sees calls made by this test.
        server.clear();
        // Deletes the stored data files for LIST and LIKE in the server's data directory, so each
        // test starts from the default answers.
        new File(server.dataDir(), StubServer.fileName(LIST)).delete();
        new File(server.dataDir(), StubServer.fileName(LIKE)).delete();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MsApplication.userInfo = new CustomerInfoBean();
        // Own sex "1" makes the screen ask the list for sexType "2", as the first test checks.
        MsApplication.userInfo.sex = "1";
        a = Robolectric.buildActivity(AudioChatActivity.class,
                new Intent(MsApplication.getInstance(), AudioChatActivity.class)).setup().get();
        // Setup counts as done only once the top card shows a name, meaning the first page has
        // loaded.
        waitUntil(() -> top(R.id.tv_card_name) != null);
    }

    /**
     * Reads a TextView from the StackLayout's top card; returns null while the stack is empty,
     * which open uses as its wait condition.
     */
    private String top(int id) {
        View card = ((StackLayout) a.findViewById(R.id.stack_layout)).getTopView();
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsOfOtherSexShownLikedAndPassed() {
        assertEquals("2", server.last(LIST).param("sexType"));
        assertEquals("晴天", top(R.id.tv_card_name));
        click(a, R.id.iv_like);
        waitUntil(() -> "已喜欢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10002", server.last(LIKE).param("targetCustomerId"));
        // The liked card leaves the stack and the next card is on top.
        assertEquals("Luna", top(R.id.tv_card_name));
        click(a, R.id.iv_unlike);
        waitUntil(() -> server.last("voice/customer/hate") != null);
        assertEquals("10004", server.last("voice/customer/hate").param("targetCustomerId"));
    }

    @Test
    public void lastCardLoadsNextPageEmptyOpensEditor() {
        // The first page holds three cards: two passes leave one, and passing the last requests
        // page 2, which the answer set next makes empty.
        click(a, R.id.iv_unlike);
        click(a, R.id.iv_unlike);
        answer(LIST, "{\"customerItemList\":[]}");
        click(a, R.id.iv_unlike);
        waitUntil(() -> a.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        assertEquals("2", server.last(LIST).param("pageNum"));
        assertEquals("暂时没有更多声音名片了", text(R.id.tv_empty_tips));
        click(a, R.id.btn_edit);
        follow(a, AudioChatInfoActivity.class);
    }

    @Test
    public void unreadShownAndTitleIconOpensConversations() {
        // Posts an AudioCovDB carrying 3 on the RxBus; the screen shows that number in tv_right.
        RxBus.getDefault().post(new AudioCovDB(3));
        waitUntil(() -> "3".equals(text(R.id.tv_right)));
        click(a, R.id.iv_title_right);
        follow(a, AudioConversationActivity.class);
    }

    @Test
    public void serverErrorsShown() {
        // A body with code 500 and a message: a failed like shows the message as a toast, a failed
        // list load shows it in the empty view.
        String error = "{\"code\":500,\"message\":\"服务繁忙\",\"data\":null}";
        answer(LIKE, error);
        click(a, R.id.iv_like);
        waitUntil(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        answer(LIST, error);
        // Two more likes reach the end of the first page, so the reload hits the failing list
        // answer and its message becomes the empty view's tip.
        click(a, R.id.iv_like);
        click(a, R.id.iv_like);
        waitUntil(() -> a.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        assertEquals("服务繁忙", text(R.id.tv_empty_tips));
    }
}
