/*
 * Drives SearchKeyWordActivity against the requests recorded by AppTest's server. After login it
 * waits for the hot keyword list to fill the recycler, types a keyword and checks that the search
 * request carries it. It then waits until the search answer has replaced the rows and clicks the
 * second row. The activity must finish with RESULT_OK and put that row's keyword id in its result
 * intent.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.SearchKeyWord;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Keyword search: the hot keywords first, then those matching what is typed; the one picked
 * goes back to the caller.
 */
public class SearchKeyWordActivityTest extends AppTest {

    @Test
    public void searchesAndReturnsTheKeywordPicked() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        SearchKeyWordActivity a = Robolectric.buildActivity(SearchKeyWordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.key_word_recycler);
        // Both halves are needed because a recorded request does not yet mean the adapter holds
        // its rows; the hot list answer gives two rows.
        waitUntil(() -> server.last("dynamic/keyWord/text/hot/list") != null && list.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.edt_key_word)).setText("旅行");
        waitUntil(() -> server.last("dynamic/keyWord/search/list") != null);
        assertEquals("旅行", server.last("dynamic/keyWord/search/list").query.get("keyWord"));
        // The count alone cannot tell search rows from hot rows, since both lists have two; the id
        // 24 at position 1 shows the search answer is the one shown.
        waitUntil(() -> list.getAdapter().getItemCount() == 2
                && ((SearchKeyWord) ((BaseQuickAdapter) list.getAdapter()).getItem(1)).dynamicKeyWordId == 24);
        // clickRow clicks the row and returns its view, so the name read here is the keyword that
        // was picked.
        assertEquals("旅行日记", ((TextView) MoreTopicActivityTest.clickRow(list, 1).findViewById(R.id.tv_key_word_name)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The default 0 means a missing extra fails the check instead of passing silently.
        assertEquals(24, shadowOf(a).getResultIntent().getIntExtra(SearchKeyWordActivity.EXTRA_KEY_WORD_ID, 0));
        assertTrue(a.isFinishing());
    }
}
