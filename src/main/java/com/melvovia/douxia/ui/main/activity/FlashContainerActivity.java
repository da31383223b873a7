/*
 * Shows a single MeetFragment on this screen: getLayoutId supplies the layout holding the
 * fl_container frame, and initData puts a new MeetFragment into that frame in one committed
 * replace transaction.
 */
package com.melvovia.douxia.ui.main.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.fragment.MeetFragment;

public class FlashContainerActivity extends SimpleActivity {
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_container;
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new MeetFragment()).commit();
    }
}
