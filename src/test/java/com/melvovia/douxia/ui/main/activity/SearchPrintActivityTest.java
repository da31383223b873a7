/*
 * Tests the home search screen. A number opens SearchResultActivity, other text opens
 * SearchDxResultActivity, and each search is kept in a history list that survives reopening the
 * screen. open() logs in and builds the screen, search() types into edt_search and fires the IME
 * search action, and keyword() reads the history adapter's data. History outlives one activity, so
 * the history test allows for entries left by earlier tests.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.SearchHistoryBean;
import com.melvovia.douxia.ui.main.adapter.SearchDxResultListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home search: by number, by keyword, and the search history. */
public class SearchPrintActivityTest extends AppTest {

    /**
     * Each call builds a fresh activity; a second call shows the history saved through the first.
     */
    private static SearchPrintActivity open() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        return Robolectric.buildActivity(SearchPrintActivity.class).setup().get();
    }

    private static void search(SearchPrintActivity activity, String text) {
        EditText edit = activity.findViewById(R.id.edt_search);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String keyword(RecyclerView list, int position) {
        // Casts the adapter to BaseQuickAdapter to reach its data list, whose entries are
        // SearchHistoryBean holding the keyword as typed.
        return ((SearchHistoryBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position)).keyword;
    }

    @Test
    public void numberSearchShowsTheUsersFound() {
        SearchPrintActivity activity = open();
        search(activity, "10002");
        SearchResultActivity result = follow(activity, SearchResultActivity.class);
        settle();
        // A number search also goes to customer/v2/searchFriendsByKeywords; get(0) takes the first
        // recorded call to it.
        assertEquals("10002", server.requests("customer/v2/searchFriendsByKeywords").get(0).param("keywords"));
        assertTrue(Clicks.size(result.findViewById(R.id.search_list_recycler)) >= 2);
    }

    @Test
    public void keywordSearchShowsUsersAndSkills() {
        SearchPrintActivity activity = open();
        search(activity, "王者");
        SearchDxResultActivity result = follow(activity, SearchDxResultActivity.class);
        settle();
        assertEquals("王者", server.last("customer/v2/searchFriendsByKeywords").param("keywords"));
        RecyclerView list = result.findViewById(R.id.search_list_recycler);
        SearchDxResultListAdapter adapter = (SearchDxResultListAdapter) list.getAdapter();
        // Position 0 is a section header titled 相关技能.
        assertEquals("相关技能", ((TextView) Clicks.item(list, 0).findViewById(R.id.tv_type_title)).getText().toString());
        int skill = 0;
        // Walks to the first row of view type 2, a skill row. The loop relies on the answer
        // containing one.
        while (adapter.getItemViewType(skill) != 2) {
            skill++;
        }
        Clicks.item(list, skill).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), next.getComponent().getClassName());
        // The adapter's skill at that position gives the skillId the started intent must carry.
        assertEquals(adapter.getSkill(skill).skillId, next.getStringExtra("skillId"));
    }

    @Test
    public void historyKeepsSearchesAndSearchesThemAgain() {
        SearchPrintActivity activity = open();
        search(activity, "  ");
        // A blank keyword starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        search(activity, "王者");
        search(activity, "10003");
        // Searching 王者 again moves it to the top instead of adding a copy. Position 0 is 王者, 1 is
        // 10003, and position 2, if present, is not 王者.
        search(activity, "王者");
        RecyclerView history = activity.findViewById(R.id.rcv_list_history);
        int count = Clicks.size(history); // with what earlier tests searched
        assertEquals("王者", keyword(history, 0));
        assertEquals("10003", keyword(history, 1));
        assertTrue(count == 2 || !"王者".equals(keyword(history, 2)));

        SearchPrintActivity again = open(); // reads the saved history
        RecyclerView saved = again.findViewById(R.id.rcv_list_history);
        assertEquals(count, Clicks.size(saved));
        // Tapping history row 1 searches it again, starting a screen with keywords 10003.
        Clicks.item(saved, 1).performClick();
        assertEquals("10003", shadowOf(again).getNextStartedActivity().getStringExtra("keywords"));
        // The delete icon on row 0 removes that entry, leaving one row fewer.
        Clicks.item(saved, 0).findViewById(R.id.iv_search_del).performClick();
        assertEquals(count - 1, Clicks.size(saved));
    }
}
