/*
 * Drives the invite-for-money screen against the stub server. The share link and its QR image load
 * on open. Three ShareFragment pages show the reward rank, the people rank and the invited list.
 * The link and the poster each open the share panel. page finds a fragment by its type argument,
 * list and text read that fragment's views, and tapItem clicks a panel cell and settles. The
 * second test covers a share code answer without data, where each share tap asks for the link
 * again.
 */
package com.melvovia.douxia.ui.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite-for-money screen, opened as MineFragment opens it: the invite link and its QR
 * poster, the reward and people ranks with the rank period dialog, the invited list, and sharing
 * the link or the poster through the share panel.
 */
public class ShareForMoneyActivityTest extends AppTest {

    @Before
    public void login() {
        // Clearing recorded requests makes counts such as the getShareCode total start from this
        // test.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
    }

    /**
     * Opens the screen with an explicit Intent and settles, so that setup's requests have been
     * answered before any assertion.
     */
    private ShareForMoneyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareForMoneyActivity.class);
        ShareForMoneyActivity a = Robolectric.buildActivity(ShareForMoneyActivity.class, intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void linkRanksAndShare() {
        // The answer is set before open, because the link is asked for during setup.
        answer("app/getShareCode", "{\"url\":\"http://invite.example/s/ABC123\"}");
        ShareForMoneyActivity a = open();
        assertEquals("http://invite.example/s/ABC123", ((TextView) a.findViewById(R.id.tv_share_url)).getText().toString());
        // A drawable in iv_qr_code shows that the QR image was made from the link.
        assertNotNull(((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable());

        // Page type 0 is the reward rank. The stub rank list gives three rows and shows 8 in
        // share_tv_rank.
        ShareFragment reward = page(a, 0);
        assertEquals(3, list(reward).getAdapter().getItemCount());
        assertEquals("8", text(reward, R.id.share_tv_rank));
        // The first load asks for the reward rank with dateType 0.
        assertEquals("reward", server.last("ranking/getShareRankList").param("rankType"));
        assertEquals("0", server.last("ranking/getShareRankList").param("dateType"));

        // The period dialog: the week rank is asked for and named.
        reward.getView().findViewById(R.id.share_tv_rank).performClick();
        settle();
        // The rank text opens the period dialog. Choosing tv_rank_week makes the next request
        // carry dateType 2 and renames the rank.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rank_week).performClick();
        settle();
        assertEquals("2", server.last("ranking/getShareRankList").param("dateType"));
        assertEquals("周榜", text(reward, R.id.share_tv_rank_name));

        // The people tab makes the next rank request carry rankType peoples.
        a.findViewById(R.id.tv_tab_people).performClick();
        settle();
        assertEquals("peoples", server.last("ranking/getShareRankList").param("rankType"));

        a.findViewById(R.id.tv_tab_invite).performClick();
        settle();
        // Type 2 is the invited page: three invited rows, the count 3, and the rank row hidden.
        ShareFragment invited = page(a, 2);
        assertEquals(3, list(invited).getAdapter().getItemCount());
        assertEquals("3", text(invited, R.id.share_tv_rank));
        assertEquals(View.GONE, invited.getView().findViewById(R.id.layout_share_rank).getVisibility());

        // The link to WeChat (panel with QR item), then the poster (panel without it).
        a.findViewById(R.id.tv_share_link).performClick();
        settle();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The link panel has six cells, one more than the poster panel. Tapping cell 0 must report
        // success and close the panel.
        assertEquals(6, tapItem(panel, 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());

        // Resetting the toast makes sure the next success toast comes from the poster share, not
        // the link share.
        ShadowToast.reset();
        a.findViewById(R.id.tv_share_poster).performClick();
        settle();
        panel = ShadowDialog.getLatestDialog();
        // The poster panel has five cells, and tapping cell 1 must report success.
        assertEquals(5, tapItem(panel, 1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noLinkIsAskedForAgain() {
        // A share code answer with null data leaves the screen without a link.
        answer("app/getShareCode", "{\"code\":0,\"message\":\"ok\",\"data\":null}");
        ShareForMoneyActivity a = open();
        a.findViewById(R.id.tv_share_link).performClick();
        settle();
        // Without a link, a tap on share shows share_url_failed instead of a panel.
        assertEquals(a.getString(R.string.share_url_failed), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.findViewById(R.id.tv_share_poster).performClick();
        settle();
        assertEquals(a.getString(R.string.share_url_failed), ShadowToast.getTextOfLatestToast());
        // One request at open and one for each of the two share taps make three in all.
        assertEquals(3, server.requests("app/getShareCode").size());
    }

    /**
     * Matches on the type argument rather than the fragment's place in the manager. It throws
     * AssertionError when no page matches, and NullPointerException for a ShareFragment without
     * arguments.
     */
    private static ShareFragment page(ShareForMoneyActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareFragment && f.getArguments().getInt("type") == type) {
                return (ShareFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(ShareFragment f) {
        return f.getView().findViewById(R.id.share_recycler);
    }

    private static String text(ShareFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Lays the panel's grid out, taps item {@code position} and returns the item count. */
    static int tapItem(Dialog panel, int position) {
        RecyclerView grid = panel.findViewById(R.id.share_recycler);
        // Unspecified measure, then a 1000 by 1000 layout so the cells exist. A cell that was not
        // laid out gives a null holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Settles after the tap so the share result and its toast have arrived before the caller
        // checks them.
        settle();
        return grid.getAdapter().getItemCount();
    }
}
