/*
 * Checks that MoreSkillActivity splits the skill/more list into three grids by skillType, and that
 * tapping a skill opens MainListActivity for it. With the canned answer, type 1 lands in the hand
 * grid, type 2 in computer and both type 3 skills in fun.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.melvovia.douxia.R;
import org.junit.Test;

/** More skills: the skills split into the hand, computer and fun grids; a skill opens its users. */
public class MoreSkillActivityTest extends ProfileScreens {

    /**
     * Item count of the grid's adapter. It is only valid once the adapter is set, hence the wait
     * before it is used.
     */
    private static int count(MoreSkillActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void skillsAreSplitByTypeAndOpenTheirList() {
        // Single quotes keep the JSON readable in Java source; replace turns them into double
        // quotes before the answer is stored.
        answer("skill/more", ("{'skills':[{'skillId':'1','skillType':'1'},{'skillId':'2','skillType':'2'},"
                + "{'skillId':'3','skillType':'3'},{'skillId':'4','skillType':'3'}]}").replace('\'', '"'));
        MoreSkillActivity a = start(MoreSkillActivity.class);
        RecyclerView fun = a.findViewById(R.id.recycler_fun);
        waitUntil(() -> fun.getAdapter() != null);
        assertEquals(1, count(a, R.id.recycler_hand));
        assertEquals(1, count(a, R.id.recycler_computer));
        assertEquals(2, count(a, R.id.recycler_fun));

        // A manual measure and layout gives the grid real children, so a view holder exists for
        // position 1, which is skill 4.
        fun.measure(0, 0);
        fun.layout(0, 0, 1080, 400);
        fun.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("4", list.getStringExtra("skillId"));
    }
}
