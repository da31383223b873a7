package com.melvovia.douxia.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.main.activity.MainListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The sort and gender popups as a skill's service list opens them: the tapped row becomes the
 * tab's text and the list is asked for again with it, keeping the other choice.
 */
public class ServiceFilterPopupTest extends AppTest {

    private MainListActivity activity;

    @After
    public void idle() {
        settle();
    }

    @Test
    public void chosenRowFiltersTheList() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainListActivity.class);
        intent.putExtra("skillId", "3");
        intent.putExtra("skillName", "王者荣耀");
        activity = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        settle();

        pick(R.id.layout_gender, 2);
        assertEquals("只看女生", text(R.id.tv_gender));
        assertTrue(server.last("skill/servicerList").body.contains("\"sexType\":0"));

        pick(R.id.layout_smart_sort, 1);
        assertEquals("最新玩主", text(R.id.tv_smart_sort));
        String body = server.last("skill/servicerList").body;
        assertTrue(body, body.contains("\"sortType\":2") && body.contains("\"sexType\":0"));
    }

    private void pick(int tab, int row) {
        server.clear();
        activity.findViewById(tab).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitUntil(() -> server.last("skill/servicerList") != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
