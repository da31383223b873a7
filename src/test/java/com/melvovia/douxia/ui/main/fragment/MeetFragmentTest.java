/*
 * Opens FlashContainerActivity as a logged-in user and checks the meet fragment that the static
 * gender and certification fields select. open settles the activity, then searches the children of
 * its first fragment for the wanted type. For a male user it checks the goddess price, the call
 * request and the nearby list with the stored city. For a female user it checks that the call list
 * is fetched only once certification is set. The statics are cleared after each test.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.ui.main.activity.FlashContainerActivity;
import com.melvovia.douxia.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.melvovia.douxia.ui.main.activity.Clicks.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The meet screen (MeetFragment in FlashContainerActivity) for each gender, and nearby users. */
public class MeetFragmentTest extends AppTest {

    @After
    public void reset() {
        // Both statics outlive a test; left set, they would change which fragment later tests get.
        MsApplication.isMaleUser = false;
        MsApplication.customerCenterBean = null;
    }

    private static <T extends Fragment> T open(Class<T> type) {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        FragmentActivity activity = Robolectric.buildActivity(FlashContainerActivity.class).setup().get();
        settle();
        // Only the children of the first top-level fragment are searched; if none matches, an
        // AssertionError carries the type's simple name.
        for (Fragment c : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void maleMeetShowsPricesStartsACallAndListsNearby() {
        MsApplication.isMaleUser = true;
        // The stored city and coordinates feed the nearby request, whose city parameter is checked
        // at the end.
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("current_city", "杭州");
        prefs.putString("current_longitude", "120.1");
        prefs.putString("current_latitude", "30.2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MaleMeetFragment male = open(MaleMeetFragment.class);
        TextView god = male.getView().findViewById(R.id.tv_god_price);
        // The stub server's goddess price is 50, shown followed by the txt_fee_min string.
        assertEquals("50" + male.getString(R.string.txt_fee_min), god.getText().toString());
        // the goddess call is preselected; the start button takes taps 2 s apart (clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        male.getView().findViewById(R.id.rl_bottom_container).performClick();
        settle();
        assertNotNull(server.last("begCall/goddess"));

        // The nearby list is the second child fragment of the same parent that holds the male
        // fragment.
        NearByFragment near = (NearByFragment) male.getParentFragment().getChildFragmentManager().getFragments().get(1);
        assertEquals(3, size(near.getView().findViewById(R.id.rcv_meet_list)));
        assertEquals("杭州", server.last("homePage/nearby/list").param("city"));
    }

    @Test
    public void femaleMeetListsCallsOnlyWhenCertified() {
        // While certification is only in progress, the list stays empty and begCall/grab/list is
        // never requested.
        MsApplication.customerCenterBean = new CustomerCenterBean();
        MsApplication.customerCenterBean.selfCertificationIng = true;
        FemaleMeetFragment waiting = open(FemaleMeetFragment.class);
        assertEquals(0, size(waiting.getView().findViewById(R.id.rcv_meet_list)));
        assertEquals(0, server.requests("begCall/grab/list").size());

        // Reopening after certification fetches the first page, beginId "0", and shows two rows.
        MsApplication.customerCenterBean.certification = true;
        FemaleMeetFragment female = open(FemaleMeetFragment.class);
        assertEquals(2, size(female.getView().findViewById(R.id.rcv_meet_list)));
        assertEquals("0", server.last("begCall/grab/list").param("beginId"));
    }
}
