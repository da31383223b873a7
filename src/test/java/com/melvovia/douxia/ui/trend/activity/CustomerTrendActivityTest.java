/*
 * Checks paging of a user's dynamics. The first page is asked for with beginId 0 and the user's
 * customerId, and once the list is laid out to its end, the next page is asked for from the last
 * dynamic's id. The stub first page is read from the stubs directory and rewritten so that it does
 * not mark itself as the last page.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.DynamicsEntity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A user's dynamics, opened as the profile page opens them (its "my dynamics" entry).
 */
public class CustomerTrendActivityTest extends AppTest {

    @Test
    public void showsTheUsersDynamics() throws Exception {
        // not the last page: the end of the list asks for the page after its last dynamic
        String firstPage = new String(Files.readAllBytes(Paths.get("stubs/server/data/dynamic_v6_list_own.json")), StandardCharsets.UTF_8);
        // Changing lastPageType from 1 to 2 leaves the list open for more. The replace depends on
        // the exact spacing in the stub file, and if nothing matches, the page is sent unchanged.
        answer("dynamic/v6/list/own", firstPage.replace("\"lastPageType\": 1", "\"lastPageType\": 2"));
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // customerId is read after saveLogin, so it holds the saved id, which the request's
        // customerId must match.
        Intent intent = new Intent().putExtra("title", "我的动态").putExtra("customerId", MsApplication.customerId);
        CustomerTrendActivity user = Robolectric.buildActivity(CustomerTrendActivity.class, intent).setup().get();
        assertEquals("我的动态", ((TextView) user.findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> server.last("dynamic/v6/list/own") != null);
        assertEquals("10001", server.last("dynamic/v6/list/own").query.get("customerId"));
        assertEquals("0", server.last("dynamic/v6/list/own").query.get("beginId"));
        RecyclerView own = user.findViewById(R.id.customer_trend_recycler);
        BaseQuickAdapter adapter = (BaseQuickAdapter) own.getAdapter();
        // The first page gives two dynamics, 506 then 505.
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(506, ((DynamicsEntity) adapter.getData().get(0)).dynamicId);
        assertEquals(505, ((DynamicsEntity) adapter.getData().get(1)).dynamicId);
        // A 9000 pixel tall exact layout shows both rows and the end of the list, which makes the
        // adapter ask for more. The same stub page answers again, giving four items.
        own.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 1080, 9000);
        waitUntil(() -> adapter.getData().size() == 4);
        // The next page starts from 505, the id of the last dynamic shown.
        assertEquals("505", server.last("dynamic/v6/list/own").query.get("beginId"));
    }
}
