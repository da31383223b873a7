/*
 * Moves from the all-topics list into one topic's page and then into posting for that topic. Row 1
 * of the topics list is clicked through clickRow. The started TopicDetailActivity must ask for
 * that topic's dynamics and details, and its post button must pass a topic title and id on to
 * ReleaseTrendActivity. clickRow is public and static, so other tests can lay out and click rows
 * the same way.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * All topics, a topic's page with its dynamics, and posting into that topic.
 */
public class MoreTopicActivityTest extends AppTest {

    @Test
    public void topicsOpenATopicWithItsDynamics() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MoreTopicActivity more = Robolectric.buildActivity(MoreTopicActivity.class).setup().get();
        RecyclerView topics = more.findViewById(R.id.topic_recycler);
        // the recommended topic is also in the full list: shown once
        waitUntil(() -> topics.getAdapter().getItemCount() == 3);
        // Row 1 of three is the topic that gets opened, and its title is read from the clicked
        // row.
        assertEquals("#周末去哪儿#", ((TextView) clickRow(topics, 1).findViewById(R.id.tv_topic_title)).getText().toString());
        TopicDetailActivity detail = follow(more, TopicDetailActivity.class);
        waitUntil(() -> server.last("dynamic/topic/dynamic/list") != null && server.last("dynamic/topic/detail") != null);
        // The dynamics request and the detail request must both carry topic id 12.
        assertEquals("12", server.last("dynamic/topic/dynamic/list").query.get("topicId"));
        assertEquals("12", server.last("dynamic/topic/detail").query.get("id"));
        RecyclerView list = detail.findViewById(R.id.topic_detail_recycler);
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        // The title is set only after the detail answer arrives, so the test waits for its text.
        waitUntil(() -> "#晒晒晚霞#".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        detail.findViewById(R.id.iv_release).performClick();
        ReleaseTrendActivity release = follow(detail, ReleaseTrendActivity.class);
        // The release screen's extras carry the title without hash marks and id 11, while the
        // requests above were sent with 12.
        assertEquals("晒晒晚霞", release.getIntent().getStringExtra("topicTitle"));
        assertEquals(11, release.getIntent().getIntExtra("topicId", 0));
    }

    /** Lays the list out, clicks the row at that adapter position and returns it. */
    public static View clickRow(RecyclerView list, int position) {
        // The list is measured exactly at 1080 by 4000 so the rows get created. For a position
        // that was not laid out, findViewHolderForAdapterPosition returns null and this method
        // throws NullPointerException.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }
}
