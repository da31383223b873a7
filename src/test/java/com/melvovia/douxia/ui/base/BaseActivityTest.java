package com.melvovia.douxia.ui.base;

import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.presenter.RealmPresenter;
import com.melvovia.douxia.ui.main.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/**
 * A BaseActivity screen gets its presenter from DaggerActivityComponent, attached to the screen:
 * WelcomeActivity's RealmPresenter asks for the launch ad and the screen shows its time.
 */
public class BaseActivityTest extends AppTest {

    @Test
    public void presenterComesFromTheComponentAndDrivesTheScreen() {
        answer("launchPage/getPage", "{\"imgUrl\":\"http://127.0.0.1/ad.png\",\"showTime\":7}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        RealmPresenter presenter = activity.getPresenter();
        assertNotNull(presenter);
        // Waiting on the record first tells a request that never went out apart from a reply that
        // was never shown.
        waitUntil(() -> !server.requests("launchPage/getPage").isEmpty());
        TextView time = activity.findViewById(R.id.tv_time);
        waitUntil(() -> "7s".equals(time.getText().toString()));
    }
}
