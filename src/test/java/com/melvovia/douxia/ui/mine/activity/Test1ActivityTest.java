/*
 * Checks the two controls of Test1Activity: its button starts HkWallService, read back from the
 * application's started-service queue, and the return icon finishes the screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.service.HkWallService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The test screen opened from the mine tab's name: its button starts the wall service, back closes it. */
public class Test1ActivityTest extends AppTest {

    @Test
    public void buttonStartsWallServiceAndBackCloses() {
        Test1Activity activity = Robolectric.buildActivity(Test1Activity.class,
                MineTest.intent(Test1Activity.class)).setup().get();
        activity.findViewById(R.id.btn_1).performClick();
        // Services started by the activity are recorded on the application shadow, so the intent
        // is read from there and not from the activity.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HkWallService.class.getName(), service.getComponent().getClassName());

        // Pending main-looper work is run before the back click, so the finish is checked on a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_return).performClick();
        assertTrue(activity.isFinishing());
    }
}
