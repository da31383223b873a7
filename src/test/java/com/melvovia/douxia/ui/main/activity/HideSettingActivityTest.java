/*
 * With the harass switch stored as "2" the switch opens unchecked; turning it on sends status OPEN
 * and stores "1" back in MsApplication.customerCenterBean, so on this screen "1" is on and "2" is
 * off.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import android.widget.CompoundButton;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The hide (anti-harassment) setting: the switch is sent to the server and kept. */
public class HideSettingActivityTest extends ProfileScreens {

    @Test
    public void harassSwitchIsSentAndKept() {
        MsApplication.customerCenterBean = new CustomerCenterBean();
        MsApplication.customerCenterBean.harassSwitchStatus = "2";
        HideSettingActivity a = start(HideSettingActivity.class);
        CompoundButton harass = a.findViewById(R.id.sbtn_group_notice);
        assertFalse(harass.isChecked());
        // setChecked fires the change listener as a tap would, and that sends the request.
        harass.setChecked(true);
        waitUntil(() -> "已开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OPEN", server.last("customer/harassSwitch").param("status"));
        assertEquals("1", MsApplication.customerCenterBean.harassSwitchStatus);
    }
}
