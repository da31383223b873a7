/*
 * Opens AudioChatInfoActivity for a logged-in user whose profile has a name, birthday and photo.
 * It checks that save posts those fields plus the typed job and closes the screen. It also checks
 * that a blank name, or a birthday not written year-month-day, is refused with a toast and sends
 * nothing.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** One's own voice card: filled from the profile and saved; bad input refused. */
public class AudioChatInfoActivityTest extends AppTest {

    private static final String SAVE = "voice/customer/ordinary/set/info";
    private AudioChatInfoActivity a;

    @Before
    public void open() {
        // Clearing the stub server first means the SAVE requests seen belong to this test.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        CustomerInfoBean me = new CustomerInfoBean();
        me.nickName = "小北";
        // The birthday is kept as epoch milliseconds in a string; the save must send it back as a
        // year-month-day string.
        me.birthday = String.valueOf(java.sql.Date.valueOf("1995-03-08").getTime()); // as the server gives it
        me.photo = "p.jpg";
        MsApplication.userInfo = me;
        // as AudioChatActivity opens it
        a = Robolectric.buildActivity(AudioChatInfoActivity.class,
                new Intent(MsApplication.getInstance(), AudioChatInfoActivity.class)).setup().get();
    }

    private EditText field(int id) {
        return a.findViewById(id);
    }

    @Test
    public void cardFilledFromProfileAndSaved() {
        field(R.id.et_audio_job).setText("设计师");
        click(a, R.id.btn_audio_save);
        // Waiting until the screen finishes lets the save round trip complete before its request
        // is read.
        waitUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小北", server.last(SAVE).param("nickname"));
        assertEquals("设计师", server.last(SAVE).param("job"));
        assertEquals("1995-03-08", server.last(SAVE).param("birthday"));
        assertEquals("p.jpg", server.last(SAVE).param("photoUrl"));
    }

    @Test
    public void emptyNameAndBadBirthdayRefused() {
        // A name of only spaces counts as empty.
        field(R.id.et_audio_nickname).setText("  ");
        click(a, R.id.btn_audio_save);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        field(R.id.et_audio_nickname).setText("小北");
        // A slash-separated birthday is refused even when the name is valid.
        field(R.id.et_audio_birthday).setText("1995/3/8");
        click(a, R.id.btn_audio_save);
        assertEquals(a.getString(R.string.tx_audio_info_bad_birthday), ShadowToast.getTextOfLatestToast());
        settle();
        // settle lets any pending request go out before the test confirms that none reached SAVE.
        assertTrue(server.requests(SAVE).isEmpty());
    }
}
