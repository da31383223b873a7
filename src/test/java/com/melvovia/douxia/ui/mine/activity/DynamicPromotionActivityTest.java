/*
 * Checks the promotion flow for a logged-in user with a cleared stub server. Choosing a plan and
 * tapping next opens ChooseDynamicActivity, which refuses to continue without a dynamic. The pay
 * screen needs the rules accepted, and then its stubbed payment ends unpaid with no buy request.
 * The history screen is opened last, and its request is checked.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static com.melvovia.douxia.ui.mine.activity.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Dynamic promotion: a plan chosen leads to choosing a dynamic; paying is answered unpaid; history listed. */
public class DynamicPromotionActivityTest extends AppTest {

    @Before
    public void login() {
        // Each test starts logged in with no recorded requests.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
    }

    @Test
    public void planChosenThenDynamic() {
        DynamicPromotionActivity activity = Robolectric.buildActivity(DynamicPromotionActivity.class).setup().get();
        waitUntil(() -> count(activity, R.id.recycler_promotion) == 3);
        click(activity, R.id.btn_next);
        // Next with no plan chosen only shows a toast.
        assertEquals("请选择推广方式", ShadowToast.getTextOfLatestToast());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_promotion)).getAdapter();
        // Calls the adapter's item listener for position 0 directly, with no view, to choose the
        // first plan.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        settle();
        click(activity, R.id.btn_next);
        ChooseDynamicActivity choose = follow(activity, ChooseDynamicActivity.class);
        waitUntil(() -> server.last("dynamic/v6/list/own") != null);
        // Confirming with no dynamic chosen only shows a toast.
        click(choose, R.id.tv_right);
        assertEquals("请选择一条动态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAnsweredUnpaidAndHistory() {
        Intent pay = new Intent().putExtra("productId", 2).putExtra("promotePlateType", 2)
                .putExtra("price", "20").putExtra("productName", "个人推广");
        DynamicPromotionPayActivity activity = Robolectric.buildActivity(DynamicPromotionPayActivity.class, pay).setup().get();
        click(activity, R.id.btn_ensure);
        assertEquals("请先阅读并同意推广规则", ShadowToast.getTextOfLatestToast());
        // Tapping the tips accepts the rules, so the next ensure opens the payment-method dialog.
        click(activity, R.id.tv_tips);
        settle();
        click(activity, R.id.btn_ensure);
        settle();
        // Picks the first payment method; the payment comes back unfinished, so no buy request
        // follows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("promote/buy/person"));

        Robolectric.buildActivity(DynamicPromotionHistoryActivity.class).setup();
        waitUntil(() -> server.last("promote/history") != null);
        // Opened without extras, the history screen asks for promotePlateType "1".
        assertEquals("1", server.last("promote/history").param("promotePlateType"));
    }
}
