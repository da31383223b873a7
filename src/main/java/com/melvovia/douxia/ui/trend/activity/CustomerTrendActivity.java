/*
 * Reads customerId and title from the launching intent, sets the page title, and hosts one
 * CustomerTrendFragment for that id in fl_trend. The swipe layout belongs to the activity, but the
 * list belongs to the fragment. A swipe therefore asks the fragment to refresh and passes a
 * callback that stops the spinner once the fragment has finished.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.trend.fragment.CustomerTrendFragment;

/**
 * A user's dynamics (extras "customerId" and "title"), with pull-to-refresh and paging.
 */
public class CustomerTrendActivity extends SimpleActivity {

    private SwipeRefreshLayout mSwView;
    private CustomerTrendFragment trendFragment;

    /**
     * Both values travel as string extras, under the keys that initData and initView read back.
     */
    public static void start(Context context, String customerId, String title) {
        Intent intent = new Intent(context, CustomerTrendActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_trend;
    }

    @Override
    protected void initPresenter() {
        getComponent().inject(this);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.mine_trend) : title);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwView = findViewById(R.id.sw_view);
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callback is how the fragment reports that its reload has ended.
                trendFragment.refresh(new Runnable() {
                    @Override
                    public void run() {
                        mSwView.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        String customerId = getIntent().getStringExtra("customerId");
        // Without an id there is nothing to show, so the screen closes before any fragment is
        // made.
        if (TextUtils.isEmpty(customerId)) {
            finish();
            return;
        }
        trendFragment = CustomerTrendFragment.newInstance(customerId, true);
        loadFragment(R.id.fl_trend, trendFragment);
    }
}
