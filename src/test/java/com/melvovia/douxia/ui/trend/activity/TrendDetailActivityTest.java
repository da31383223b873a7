/*
 * Opens TrendDetailActivity for dynamic 502 and checks the detail request, the header row plus two
 * comment rows, and the comment title. A blank comment is refused with a toast and no save
 * request. A real comment is posted as JSON with its text and the dynamic id, after which the
 * detail is requested a second time, a toast is shown and the input is cleared. Last, a null
 * detail answer makes a freshly built screen finish itself with a toast.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A dynamic's detail with its comments, and commenting on it.
 */
public class TrendDetailActivityTest extends AppTest {

    @Test
    public void detailShowsCommentsSendsOnlyANonEmptyCommentAndClosesWhenDeleted() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // dynamicId is put as an int, yet the detail request is checked as the string "502" in its
        // query.
        Intent intent = new Intent().putExtra("dynamicId", 502).putExtra("type", 1);
        TrendDetailActivity a = Robolectric.buildActivity(TrendDetailActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.detail_recycler);
        // the header (the dynamic) and its two comments
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("502", server.last("dynamic/v3/detail").query.get("dynamicId"));
        assertEquals("评论 2", ((TextView) a.findViewById(R.id.tv_discuss_title)).getText().toString());

        EditText box = a.findViewById(R.id.edt_comment);
        // Only spaces, so the empty check must look past whitespace: the box itself is not empty.
        box.setText("   ");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // No save request at all shows the check runs before anything is sent.
        assertNull(server.last("dynamic/v3/review/save"));

        box.setText("我也去");
        a.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> server.last("dynamic/v3/review/save") != null);
        String body = server.last("dynamic/v3/review/save").body;
        // The body is the assertion message, so a failing check prints what was actually posted.
        assertTrue(body, body.contains("\"reviewText\":\"我也去\"") && body.contains("\"dynamicId\":502"));
        // the detail is reloaded with the new comment
        waitUntil(() -> server.requests("dynamic/v3/detail").size() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Checked only after the second detail request, so the box is cleared once the save has
        // succeeded.
        assertEquals("", box.getText().toString());

        // a dynamic deleted meanwhile closes its detail
        answer("dynamic/v3/detail", "null");
        // The changed answer only affects later requests, so a second screen with the same intent
        // is built to load the detail again.
        TrendDetailActivity gone = Robolectric.buildActivity(TrendDetailActivity.class, intent).setup().get();
        // Polled, because the detail arrives asynchronously and only then does the screen decide
        // to finish.
        waitUntil(gone::isFinishing);
        assertEquals("该条动态已被删除", ShadowToast.getTextOfLatestToast());
    }
}
