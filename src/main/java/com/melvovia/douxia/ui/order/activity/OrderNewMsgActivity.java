/*
 * Shows a dialog-style screen about a new order message. The negative button closes it, and the
 * positive button opens OrderDxDetailActivity for the same order before closing it.
 */
package com.melvovia.douxia.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;

public class OrderNewMsgActivity extends SimpleActivity {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_negative)
    Button dialogNegative;
    @BindView(R.id.dialog_positive)
    Button dialogPositive;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_msg;
    }

    @Override
    protected void initData() {
        // The screen needs an order id from the intent that started it; if the id is missing or
        // empty, the screen finishes at once.
        orderId = getIntent().getStringExtra("orderId");
        if(TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
    }

    @OnClick({R.id.dialog_negative, R.id.dialog_positive})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.dialog_negative:
                finish();
                break;
            case R.id.dialog_positive:
                // Passes the order id on under the same "orderId" key this screen was started
                // with, then finishes so this screen does not stay under the detail screen.
                intent = new Intent(mActivity, OrderDxDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
