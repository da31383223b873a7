/*
 * Binds exchange history rows: a status label with its color, the product, time and price, and the
 * receiver, phone, address and courier details.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ExchangeHistoryBean;

import java.util.List;

public class NoteExchangeHistoryAdapter extends BaseQuickAdapter<ExchangeHistoryBean.ProductHistoryBean,BaseViewHolder>{

    public NoteExchangeHistoryAdapter(@Nullable List<ExchangeHistoryBean.ProductHistoryBean> data) {
        super(R.layout.item_exchange_history,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeHistoryBean.ProductHistoryBean item) {
        convertHistory(helper, item);
    }

    protected void convertHistory(BaseViewHolder helper, ExchangeHistoryBean.ProductHistoryBean item) {
        TextView textView = helper.getView(R.id.tv_exchange_status);
        String text = "";
        // Status 1, 2 and 3 map to in progress, success and failure, each with its own color. Any
        // other value leaves the text empty and keeps whatever color the recycled view last had.
        switch (item.exchangeStatus) {
            case 1:
                text = "兑换中";
                textView.setTextColor(mContext.getResources().getColor(R.color.trend_yellow));
                break;
            case 2:
                text = "兑换成功";
                textView.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case 3:
                text = "兑换失败";
                textView.setTextColor(mContext.getResources().getColor(R.color.recommend_red));
                break;
        }
        textView.setText(text);
        helper.setText(R.id.tv_product_name, item.productName)
                .setText(R.id.tv_exchange_time, item.createTime)
                .setText(R.id.tv_exchange_num, mContext.getString(R.string.note_num, item.exchangePrice));

        helper.setText(R.id.tv_receive_person, item.receiveName)
                .setText(R.id.tv_phone, item.mobile)
                .setText(R.id.tv_address, item.addressDetail)
                .setText(R.id.tv_courier_num, item.expressNo)
                .setText(R.id.tv_courier, item.expressName);

    }

}
