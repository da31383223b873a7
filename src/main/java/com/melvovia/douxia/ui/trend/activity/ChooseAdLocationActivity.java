package com.melvovia.douxia.ui.trend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks where a promotion is shown: a dynamic on the dynamics home (1), among the audio dynamics
 * (2) or in a topic (3), or oneself nationwide (10), in the city (11) or in the province (12), the
 * product types the promoted rows name. The pick goes back to the caller (extras
 * "promoteProductType" and "promoteName").
 */
public class ChooseAdLocationActivity extends SimpleActivity {

    public static final String EXTRA_TYPE = "promoteProductType";
    public static final String EXTRA_NAME = "promoteName";

    private static final List<Integer> TYPES = Arrays.asList(1, 2, 3, 10, 11, 12);
    private static final List<String> NAMES = Arrays.asList("动态首页", "斗虾语音", "话题", "全国推广", "同城推广", "全省推广");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_ad_location;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择投放位置");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.location_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_ad_location, new ArrayList<>(NAMES)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_location_name, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent data = new Intent();
                data.putExtra(EXTRA_TYPE, TYPES.get(position));
                data.putExtra(EXTRA_NAME, NAMES.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
