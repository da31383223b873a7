/*
 * Shows recharge products in item_recharge rows with an icon, the coin amount and unit, the price,
 * and a bonus note. The note is hidden for pay mode 2.
 */
package com.melvovia.douxia.ui.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CommodityListBean;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.LogUtils2;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter {


    public RechargeAdapter(List data) {
        super(R.layout.item_recharge, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be CommodityListBean.ListEntity or this cast fails.
        bindRechargeItem(holder,(CommodityListBean.ListEntity) item);
    }

    protected void bindRechargeItem(BaseViewHolder helper,CommodityListBean.ListEntity listEntity) {
        LogUtils2.log(TAG,"data = "+listEntity);
        TextView tvNote = helper.getView(R.id.item_tv_note);
        // coin is shown as an int. Only a single trailing ".0" is removed from price, so "30.0"
        // becomes "30" but "30.00" is unchanged.
        helper.setText(R.id.item_tv_flower, new SpanUtils().appendImage(R.drawable.ic_xiami).append(" " + (int)listEntity.coin + listEntity.coinUnit).create())
                .setText(R.id.item_tv_money, "\uffe5" + listEntity.price.replaceAll("\\.0$", ""));
        // With no bonus coins the note lists only the paper count; otherwise it shows bonus coins
        // plus the paper count, for example " + 10<unit> + 2小纸条".
        if (listEntity.coinPresent == 0) {
            tvNote.setText(" + " + listEntity.tapechatNum + "小纸条");
        } else {
            tvNote.setText(" + " + (int)listEntity.coinPresent + (listEntity.coinUnit)+ " + " +listEntity.tapechatNum + "小纸条");
        }

        // Both branches set visibility so a recycled row never keeps a hidden note from another
        // item.
        if (listEntity.payMode == 2) {
            helper.setVisible(R.id.item_tv_note, false);
        } else {
            helper.setVisible(R.id.item_tv_note, true);
        }

    }

}
