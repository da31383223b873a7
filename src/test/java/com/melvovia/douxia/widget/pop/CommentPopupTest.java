/*
 * Opens TrendDetailActivity for dynamic 502 with a saved login and lays the whole window out at
 * 720 by 4000 so the detail list binds its rows. It then long-presses and taps the row at adapter
 * position 1. The long press must leave no popup. The tap must show a popup whose top item offers
 * a reply to the comment's writer, and tapping that item must put the same reply text into the
 * comment box's hint.
 */
package com.melvovia.douxia.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.trend.activity.TrendDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment popup as a dynamic's detail screen opens it: tapping a comment offers to reply to
 * its writer, and the reply goes to the comment box; a long press on someone else's comment of
 * someone else's dynamic offers nothing.
 */
public class CommentPopupTest extends AppTest {

    @After
    public void idle() {
        settle();
    }

    @Test
    public void replyIsOffered() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendDetailActivity.class);
        intent.putExtra("dynamicId", 502);
        TrendDetailActivity a = Robolectric.buildActivity(TrendDetailActivity.class, intent).setup().get();
        settle();
        View root = a.getWindow().getDecorView();
        // Without a measure and layout the RecyclerView has no holders; the tall height leaves
        // room for row 1 to be bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        RecyclerView list = a.findViewById(R.id.detail_recycler);
        View row = list.findViewHolderForAdapterPosition(1).itemView;

        row.performLongClick();
        settle();
        // Read before the tap, so the null checked later shows that the long press opened no popup
        // at all.
        PopupWindow none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        row.performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertSame(null, none);
        TextView top = popup.getContentView().findViewById(R.id.tv_top);
        assertEquals("回复 晴天", top.getText().toString());
        // Tapping the reply item moves the reply target into the comment box, whose hint then
        // carries the same text as the item.
        top.performClick();
        assertEquals("回复 晴天", ((EditText) a.findViewById(R.id.edt_comment)).getHint().toString());
    }
}
