/*
 * Shows the note exchange screen. It sets the title and the back arrow, then places a
 * NoteExchangeCoinFragment into fl_note_container, where the exchange itself is done.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.fragment.NoteExchangeCoinFragment;

/**
 * 纸条兑换: holds the note exchange (NoteExchangeCoinFragment). Opened by name, as banners open
 * screens.
 */
public class NoteExchangeActivity extends SimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_exchange;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("纸条兑换");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty; otherwise two would be stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_note_container) == null) {
            loadFragment(R.id.fl_note_container, new NoteExchangeCoinFragment());
        }
    }
}
