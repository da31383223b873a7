/*
 * Drives MainListActivity for skill 1 against the stub server and checks the JSON body it posts to
 * skill/servicerList. The @Before step logs in, opens the screen with skillId and skillName extras
 * and settles, so each test starts after the first list request. sent() reads the latest such
 * request each time it is called. Every assertion on it must therefore follow a settle() after the
 * action that sends a new request.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The servicers of one skill: the list, its sort and the condition drawer. */
public class MainListActivityTest extends AppTest {

    /**
     * Rebuilt for every test by start(), so no screen state carries from one test to the next.
     */
    private MainListActivity activity;

    @Before
    public void start() {
        Clicks.enable();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        Intent intent = new Intent().putExtra("skillId", "1").putExtra("skillName", "王者荣耀");
        activity = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        settle();
    }

    /**
     * Parses the body of the most recent skill/servicerList request as a JSON object. It is read
     * afresh on each call, so calls before and after an action see different requests.
     */
    private static JsonObject sent() {
        return new JsonParser().parse(server.last("skill/servicerList").body).getAsJsonObject();
    }

    @Test
    public void listsServicersAndSortsThem() {
        assertEquals(3, Clicks.size(activity.findViewById(R.id.main_list_recycler)));
        assertEquals(1, sent().get("skillId").getAsInt());
        // sexType -1 and sortType 1 are what the first request carries before any filter or sort
        // is chosen.
        assertEquals(-1, sent().get("sexType").getAsInt());
        assertEquals(1, sent().get("sortType").getAsInt());

        Clicks.click(activity.findViewById(R.id.layout_smart_sort));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks the second row (index 1) of the sort popup, after which the next request must
        // carry sortType 2 instead of 1.
        Clicks.item(popup.getContentView().findViewById(R.id.recycler), 1).performClick();
        settle();
        assertEquals(2, sent().get("sortType").getAsInt());
    }

    @Test
    public void filterDrawerSendsTheChosenConditions() {
        Clicks.click(activity.findViewById(R.id.layout_filter));
        settle();
        // Opening the drawer first fetches the skill's conditions, keyed by the same skillId as
        // the list.
        assertEquals("1", server.last("skill/skillCondition").param("skillId"));
        LinearLayout rows = activity.findViewById(R.id.layout_content);
        // The canned conditions give five rows; tag() addresses them by row index and tag index.
        assertEquals(5, rows.getChildCount());
        tag(rows, 1, 2);   // 段位: 王者
        // Two taps in the same row must both stay chosen, which the features array of size 2
        // checks below.
        tag(rows, 3, 0);   // 特色: both
        tag(rows, 3, 1);
        Clicks.click(activity.findViewById(R.id.tv_ensure));
        settle();
        JsonObject conditions = sent().getAsJsonObject("skillConditions");
        // Tag index 2 of row 1 goes out as level "3", so the sent value is not the tag's position.
        assertEquals("3", conditions.get("level").getAsString());
        assertEquals(2, conditions.getAsJsonArray("features").size());
    }

    /**
     * Clicks the child at index of the layout_tag group inside the given row of layout_content.
     */
    private static void tag(LinearLayout rows, int row, int index) {
        ((ViewGroup) rows.getChildAt(row).findViewById(R.id.layout_tag)).getChildAt(index).performClick();
    }
}
