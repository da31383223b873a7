/*
 * Shows a web address taken from the "url" intent extra, plus a tip built from two strings
 * coloured red and black. The user can copy the address to the clipboard or close the screen.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.SpanUtils;

import com.melvovia.douxia.util.ClipboardUtils;
import com.melvovia.douxia.util.ToastUtils;

public class GuanWActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_http)
    public TextView mTvHttp;
    @BindView(R.id.tv_http_copy)
    public TextView mTvHttpCopy;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;

    @Override
    public void initViews() {
        mTvTitle.setText(R.string.tx_guang_wang);

        // The address comes only from the launching intent. If the extra is absent, the field
        // shows no address.
        String http = getIntent().getStringExtra("url");
        mTvHttp.setText(http);

        SpannableStringBuilder builder = new SpanUtils()
                .append(getString(R.string.tx_guang_wang_tx_t))
                .setForegroundColor(mContext.getResources().getColor(R.color.main_red))
                .append(getString(R.string.tx_guang_wang_tx))
                .setForegroundColor(mContext.getResources().getColor(R.color.main_text_black)).create();
        mTvTips.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guan_wang;
    }

    /**
     * Both the back arrow and the copy label are routed here, and the view id picks the action.
     */
    @OnClick({R.id.iv_return, R.id.tv_http_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_http_copy:
                // The copy action puts the shown text on the clipboard and then shows the toast.
                ClipboardUtils.getInstance().copyText("url",mTvHttp.getText().toString());
                ToastUtils.show("已复制至剪切板！");
                break;
        }
    }
}
