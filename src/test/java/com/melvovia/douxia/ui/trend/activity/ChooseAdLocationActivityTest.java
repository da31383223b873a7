/*
 * Opens the place picker and checks its second place by name. It taps that place and follows the
 * started DynamicPromotionActivity, which must list only that place's one promotion. Both lists
 * are measured and laid out by hand, because a RecyclerView creates rows only on layout.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.mine.activity.DynamicPromotionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The place picker opened from a promoted row: the places of the promotions on sale; the one tapped shows its promotions. */
public class ChooseAdLocationActivityTest extends AppTest {

    @Test
    public void pickedPlaceShowsItsPromotions() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        ChooseAdLocationActivity activity = Robolectric.buildActivity(ChooseAdLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseAdLocationActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.location_recycler);
        // The stub gives two places, and the test waits because they load after setup.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Without this layout, findViewHolderForAdapterPosition would return null for every row.
        list.layout(0, 0, 1080, 2000);
        TextView city = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_location_name);
        assertEquals("同城第1位", city.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a place must finish the picker and start the promotions screen, which follow
        // picks up.
        assertTrue(activity.isFinishing());
        DynamicPromotionActivity promotions = follow(activity, DynamicPromotionActivity.class);
        RecyclerView offers = promotions.findViewById(R.id.recycler_promotion);
        // The picked place has exactly one promotion in the stub data.
        waitUntil(() -> offers.getAdapter().getItemCount() == 1);
        offers.measure(0, 0);
        offers.layout(0, 0, 1080, 2000);
        TextView name = offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pro_name);
        assertEquals("个人推广1天", name.getText().toString());
    }
}
