/*
 * Shows bill records in item_order rows: description, time, a signed and colored coin amount, and
 * a balance line whose unit depends on the bill type.
 */
package com.melvovia.douxia.ui.order.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BillListBean;
import com.melvovia.douxia.util.StringUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter{

    public OrderAdapter(@Nullable  List data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be BillListBean.ListEntity; any other type fails this cast.
        bindOrderItem(holder,(BillListBean.ListEntity) item);
    }

    protected void bindOrderItem (BaseViewHolder helper,BillListBean.ListEntity listEntity) {
        helper.setText(R.id.item_order_name,listEntity.description.replace("花瓣","虾米"))
                .setText(R.id.item_order_time,StringUtils.formatTime(listEntity.createTime));
        TextView tvPrice = helper.getView(R.id.item_oder_price);
        // Zero and negative amounts are grey with no added sign; positive ones are green with "+",
        // so coin 5 shows "+" followed by formatCoin(5).
        if (listEntity.coin <= 0) {
            tvPrice.setText(StringUtils.formatCoin(listEntity.coin));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.main_text_grey));
        } else {
            tvPrice.setText("+" + StringUtils.formatCoin(listEntity.coin));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.main_text_green));
        }

        String str = mContext.getString(R.string.coin_after, listEntity.coinAfter);
        // Only bill types 9 and 10 use the tx_s_paper unit for both the unit label and the balance
        // text; every other type uses petal.
        if (listEntity.billType == 9 || listEntity.billType == 10) {
            helper.setText(R.id.tx_unit, R.string.tx_s_paper);
            str += mContext.getString(R.string.tx_s_paper);
        } else {
            helper.setText(R.id.tx_unit, R.string.petal);
            str += mContext.getString(R.string.petal);
        }
        helper.setText(R.id.tv_coin_after, str);
        // Visibility is set on every bind, so a recycled row never keeps a previous item's state.
        helper.setVisible(R.id.tv_coin_after, listEntity.needShow);
    }

}
