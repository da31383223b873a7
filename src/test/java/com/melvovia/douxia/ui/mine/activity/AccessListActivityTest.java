/*
 * Opens AccessListActivity through MineTest and checks that the first request asks for beginId
 * "1", that a row starts CustomerInfoActivity for customer 10004, and that an empty answer shows
 * the empty text.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;

import org.junit.Test;

/** Access list: app/getMyAccessList from page 1; a row opens that user's profile; an empty list shows the empty text. */
public class AccessListActivityTest extends MineTest {

    @Test
    public void listsVisitsAndOpensProfile() {
        AccessListActivity activity = open(AccessListActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_access);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("1", server.requests("app/getMyAccessList").get(0).param("beginId"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        row(list, 0).performClick();
        Intent next = started(activity, CustomerInfoActivity.class, false);
        assertEquals("10004", next.getStringExtra("customerId"));

        // Replaces the stub answer with an empty data array before a second screen is opened.
        answer("app/getMyAccessList", "{\"data\":[]}");
        AccessListActivity empty = open(AccessListActivity.class, null);
        waitUntil(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
