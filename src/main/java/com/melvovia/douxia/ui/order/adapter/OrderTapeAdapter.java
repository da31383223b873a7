/*
 * Shows note-paper bill records in the shared item_order layout with a signed, colored
 * whole-number amount. The balance unit is always tx_s_paper.
 */
package com.melvovia.douxia.ui.order.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BillTapeListBean;
import com.melvovia.douxia.util.StringUtils;

import java.util.List;

public class OrderTapeAdapter extends BaseQuickAdapter {
    public OrderTapeAdapter(@Nullable  List data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be BillTapeListBean.ListBean or this cast fails.
        bindTapeItem (holder,(BillTapeListBean.ListBean) item);
    }

    protected void bindTapeItem(BaseViewHolder helper,BillTapeListBean.ListBean listEntity) {

        helper.setText(R.id.item_order_name,listEntity.description)
                .setText(R.id.item_order_time,StringUtils.formatTime(listEntity.createTime));

        TextView tvPrice = helper.getView(R.id.item_oder_price);
        // The sign test uses the uncast coin; if coin has a fraction, the cast drops it, so 2.7
        // shows "+2" and 0.5 shows "+0".
        int amountCoin = (int) listEntity.coin;
        if (listEntity.coin <= 0) {
            tvPrice.setText(String.valueOf(amountCoin));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.main_text_grey));
        } else {
            tvPrice.setText("+" + amountCoin);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.main_text_green));
        }

        String str = mContext.getString(R.string.coin_after, listEntity.coinAfter);

        // Unlike OrderAdapter, there is no billType check; every row uses the paper unit.
        helper.setText(R.id.tx_unit, R.string.tx_s_paper);
        str += mContext.getString(R.string.tx_s_paper);

        helper.setText(R.id.tv_coin_after, str);
        // Set on each bind so recycled rows follow needShow.
        helper.setVisible(R.id.tv_coin_after, listEntity.needShow);
    }
}
