/*
 * Lists the strings of R.array.cash_rules in a vertical list, each prefixed with its 1-based
 * number under a fixed title. The back arrow closes the screen.
 */
package com.melvovia.douxia.ui.order.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;

import java.util.Arrays;

/**
 * The cash-out rules, one numbered rule a row (from R.array.cash_rules). Opened from the cash-out
 * screen's rule link, or by class name from a banner.
 */
public class RuleActivity extends SimpleActivity {

    RecyclerView mRulesRecycler;
    ImageView mIvReturn;
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.cash_rule_title);
        mRulesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList gives a fixed-size list, so this adapter's data cannot be added to or
        // removed from, only replaced.
        mRulesRecycler.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rule,
                Arrays.asList(getResources().getStringArray(R.array.cash_rules))) {
            @Override
            protected void convert(BaseViewHolder helper, String rule) {
                // The number comes from the adapter position plus one. For example, the row at
                // position 0 reads "1. " followed by its rule.
                helper.setText(R.id.tv_rule, (helper.getAdapterPosition() + 1) + ". " + rule);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
