/*
 * Draws each call-log entry from its DataBean: the other party's name and avatar from its customer
 * object, the call direction, the time, and either the duration or a not-connected text. A
 * select-mode flag, switched by the owner through setSelectMode, shows a checkbox whose state is
 * read from each item's isSelected. This adapter never changes isSelected itself.
 */
package com.melvovia.douxia.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MessageLogBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * The call log rows: the other party, whether the call went out or came in, when, and how long
 * it lasted. In select mode each row shows its check mark (DataBean.isSelected) for deleting.
 */
public class MessageLogAdapter extends BaseQuickAdapter<MessageLogBean.DataBean, BaseViewHolder> {

    /**
     * False by default; setSelectMode redraws every row so the checkboxes appear or vanish
     * together.
     */
    private boolean selectMode;

    public MessageLogAdapter(List<MessageLogBean.DataBean> data) {
        super(R.layout.item_message_log, data);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageLogBean.DataBean item) {
        MessageLogBean.CustomerDto customer = item.customerCommonViewDto;
        // A missing customer or empty nickname leaves the name blank, and a missing customer loads
        // the avatar from a null photo, which shows the placeholder.
        helper.setText(R.id.tv_log_name, customer == null || TextUtils.isEmpty(customer.nickName) ? "" : customer.nickName);
        ImageView avatar = helper.getView(R.id.iv_log_avatar);
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.formatHeadUrl(customer == null ? null : customer.photo),
                R.drawable.ic_girl, avatar);
        // type: 0 out, 1 in.
        helper.setText(R.id.tv_log_type, "1".equals(item.type) ? R.string.tx_call_in : R.string.tx_call_out);
        helper.setText(R.id.tv_log_time, item.createTime == null ? "" : item.createTime);
        // A duration that is null, empty or "0" counts as not connected; for example "35" is shown
        // through tx_call_duration with 35 inserted.
        boolean answered = !TextUtils.isEmpty(item.callDuration) && !"0".equals(item.callDuration);
        helper.setText(R.id.tv_log_duration, answered
                ? mContext.getString(R.string.tx_call_duration, item.callDuration)
                : mContext.getString(R.string.tx_call_not_connected));
        helper.setGone(R.id.iv_log_select, selectMode);
        // The checkbox image is set even while hidden, so it is already correct the moment select
        // mode turns on.
        helper.setImageResource(R.id.iv_log_select, item.isSelected
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
