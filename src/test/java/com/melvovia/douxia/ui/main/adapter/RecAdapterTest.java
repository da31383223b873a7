/*
 * Binds RecAdapter to a two-column grid in a bare SkinActivity and checks card text, item clicks
 * and the long-press follow action. card() builds beans with a birthday a given number of years
 * and one day back, an answer rate and a label named 唱歌, so the age, rate and tag shown can be
 * asserted. The third card uses the logged-in id 10001 to reach the self-follow refusal.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.LabelCustomer;
import com.melvovia.douxia.ui.base.SkinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recommended tab's adapter fills a RecyclerView through the BRVAH replacement. */
public class RecAdapterTest extends AppTest {

    /**
     * The birthday is epoch milliseconds as a string. Going back years plus one day makes the age
     * exactly years today, away from the birthday edge.
     */
    private static HomeListBean.HomeDataDtosBean card(String id, String name, int years, String rate, int labelStatus) {
        HomeListBean.HomeDataDtosBean bean = new HomeListBean.HomeDataDtosBean();
        bean.customerId = id;
        bean.nickName = name;
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -years);
        born.add(Calendar.DAY_OF_MONTH, -1);
        bean.birthday = String.valueOf(born.getTimeInMillis());
        bean.answerRate = rate;
        bean.labelCustomerResDto = new LabelCustomer();
        bean.labelCustomerResDto.labelName = "唱歌";
        bean.labelCustomerResDto.labelStatus = labelStatus;
        return bean;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void fillsTheGridAndPassesClicksAndFollows() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        SkinActivity host = Robolectric.buildActivity(SkinActivity.class).setup().get();
        List<HomeListBean.HomeDataDtosBean> cards = new ArrayList<>();
        cards.add(card("20001", "晴天", 25, "0.857", 1));
        // Empty name, rate "x" and labelStatus 3: the card shows the id instead of a name, age 16
        // is shown as 18, and the tag is hidden.
        cards.add(card("20002", "", 16, "x", 3));
        cards.add(card("10001", "我", 30, "1", 1));
        RecAdapter adapter = new RecAdapter(host, cards);
        // An array, so the lambda can record the clicked position.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, v, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 2));
        list.setAdapter(adapter);
        host.setContentView(list);
        settle();

        assertEquals(3, list.getChildCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("晴天", text(first, R.id.tv_nick_name));
        assertEquals("25", text(first, R.id.tv_age));
        // 0.857 shows as 85%, so the rate is cut to a whole percent, not rounded.
        assertEquals("85%", text(first, R.id.tv_call_rate));
        assertEquals("唱歌", text(first, R.id.tv_tag));
        assertEquals("20002", text(second, R.id.tv_nick_name));
        assertEquals("18", text(second, R.id.tv_age));
        assertEquals(View.GONE, second.findViewById(R.id.tv_tag).getVisibility());

        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);

        // A long press reveals layout_long_click, which holds the follow button.
        list.getChildAt(2).performLongClick();
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.layout_long_click).getVisibility());
        list.getChildAt(2).findViewById(R.id.tv_like).performClick();
        // Card 2 belongs to the logged-in user 10001, so following is refused with a toast and no
        // request.
        assertEquals("不能关注自己。", ShadowToast.getTextOfLatestToast());

        first.performLongClick();
        assertEquals("关注", text(first, R.id.tv_like));
        first.findViewById(R.id.tv_like).performClick();
        // The follow completes asynchronously. The wait holds until the bean's follow flag flips,
        // and only then are the toast and the single addFollow request checked.
        waitUntil(() -> cards.get(0).follow);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20001", server.last("customer/addFollow").param("targetCustomerId"));
        assertTrue(server.requests("customer/addFollow").size() == 1);
    }
}
