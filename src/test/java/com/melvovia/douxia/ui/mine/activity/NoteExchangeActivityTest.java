/*
 * Checks note exchange and address editing against the test server. The exchange screen loads
 * three requests into three pager pages. page finds a page by the type of its first data item, and
 * clickExchange lays a list out before clicking a row's exchange button. The order matters: a
 * too-costly coin offer is refused, a cheap one is confirmed, then a product is exchanged to the
 * first address in a list dialog. Two address screens follow, one empty and refused, one filled
 * from an extra and sent as an edit.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ExchangeNoteHome;
import com.melvovia.douxia.module.bean.NoteProductBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Note exchange: pages load, notes exchanged for coins and a product; an address is refused empty and saved when edited. */
public class NoteExchangeActivityTest extends AppTest {

    @Test
    public void pagesLoadAndAddressSaved() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        NoteExchangeActivity activity = Robolectric.buildActivity(NoteExchangeActivity.class).setup().get();
        // All three loads must have been requested before the pages are read.
        waitUntil(() -> server.last("noteExchange/exchangeHome") != null && server.last("noteExchange/product/list") != null
                && server.last("noteExchange/product/exchange/history") != null);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.order_viewpager)).getAdapter().getCount());
        settle();
        // coins: an offer costing more notes than the 6 held is refused, one costing 1 is exchanged
        RecyclerView coins = page(activity, ExchangeNoteHome.ExchangeItemBean.class);
        // Position 3 costs more than the 6 notes held, so it toasts 纸条不足 and sends nothing.
        clickExchange(coins, 3);
        assertEquals("纸条不足", ShadowToast.getTextOfLatestToast());
        // Position 1 costs 1 note, and the exchange is sent only after confirming.
        clickExchange(coins, 1);
        Screens.confirm();
        waitUntil(() -> server.last("noteExchange/exchange") != null);
        assertTrue(server.last("noteExchange/exchange").body.contains("\"spendNoteNum\":1"));
        // a product goes to the address chosen
        clickExchange(page(activity, NoteProductBean.ProductListBean.class), 0);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 0 of the address dialog is the address with id 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> server.last("noteExchange/product/exchange") != null);
        // The whole body is compared, so the field order productId then addressId matters.
        assertEquals("{\"productId\":1,\"addressId\":1}", server.last("noteExchange/product/exchange").body);

        EditOrAddAddressActivity add = Robolectric.buildActivity(EditOrAddAddressActivity.class).setup().get();
        // An empty form stops at the first missing field, the consignee.
        click(add, R.id.btn_save);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        String address = "{\"id\":1,\"receiveName\":\"小鱼\",\"mobile\":\"13800000001\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"county\":\"西湖区\",\"detail\":\"文三路1号\"}";
        // An address passed as an extra makes the screen an edit, sent to customer/address/edit.
        EditOrAddAddressActivity edit = Robolectric.buildActivity(EditOrAddAddressActivity.class,
                new Intent().putExtra("address", address)).setup().get();
        click(edit, R.id.btn_save);
        waitUntil(() -> server.last("customer/address/edit") != null);
        assertTrue(server.last("customer/address/edit").body.contains("文三路1号"));
    }

    /** The list of the exchange page whose items are of that type. */
    private static RecyclerView page(NoteExchangeActivity activity, Class<?> itemType) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fl_note_container);
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getView().findViewById(R.id.recycler_note_recording);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Pages with no data are skipped, since their item type cannot be told.
            if (!adapter.getData().isEmpty() && itemType.isInstance(adapter.getData().get(0))) {
                return list;
            }
        }
        // Fails the test when no loaded page holds items of that type.
        throw new AssertionError("no page of " + itemType);
    }

    /** Clicks the exchange button of the row at that adapter position. */
    private static void clickExchange(RecyclerView list, int position) {
        // The raw sizes carry no mode bits, so they act as unspecified specs; the layout to
        // 1080×1920 then creates holders for the visible rows.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_note_exchange).performClick();
        // Idling runs the work the click posted, so a toast or dialog exists before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
