/*
 * Walks the pendant shop in one test: the fine list's rows, the confirm dialog before a purchase,
 * and the last row opening PendantMoreActivity. The order matters. The cancel path runs first so
 * that the null check sees no buy request, and only then does the confirm path send one.
 */
package com.melvovia.douxia.ui.main.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The pendant shop: its rows, buying after asking, and a row's "more" list. */
public class PendantShopActivityTest extends AppTest {

    @Test
    public void buysPendantsAndOpensMore() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        PendantShopActivity shop = Robolectric.buildActivity(PendantShopActivity.class).setup().get();
        settle();
        assertEquals("会员可免费佩戴全部挂件", ((TextView) shop.findViewById(R.id.tv_tips)).getText().toString());
        RecyclerView fine = shop.findViewById(R.id.recycler_fine);
        assertEquals(3, Clicks.size(fine)); // two pendants and "more"

        // Row 1 is the second pendant. Tapping it asks first, and the negative button must send
        // nothing.
        Clicks.item(fine, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        settle();
        assertNull(server.last("vip/photo/pendant/buy"));
        Clicks.item(fine, 1).performClick();
        // Confirming the same row sends the buy with photoPendantId 2 and shows the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        settle();
        assertEquals("2", server.last("vip/photo/pendant/buy").param("photoPendantId"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

        // Row 2 is the trailing "more" entry and must start PendantMoreActivity.
        Clicks.item(fine, 2).performClick();
        PendantMoreActivity more = follow(shop, PendantMoreActivity.class);
        settle();
        assertEquals("好评推荐", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        // The more list is requested with pendantType 1 for this section, and its three rows are
        // shown.
        assertEquals("1", server.last("vip/photo/pendant/more/list").param("pendantType"));
        assertEquals(3, Clicks.size(more.findViewById(R.id.recycler_more)));
    }
}
