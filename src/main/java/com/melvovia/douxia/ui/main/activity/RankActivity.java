/*
 * Shows a RankFragment in rank_container, passing it the integer "type" intent extra, which is 0
 * when absent, before it is loaded as the root fragment.
 */
package com.melvovia.douxia.ui.main.activity;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.ranking.fragment.RankFragment;

public class RankActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initData() {
        int type = getIntent().getIntExtra("type", 0);
        RankFragment rankFragment = new RankFragment();
        rankFragment.setType(type);
        loadRootFragment(R.id.rank_container, rankFragment);
    }
}
