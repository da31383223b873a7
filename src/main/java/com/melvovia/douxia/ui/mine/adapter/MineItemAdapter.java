/*
 * Binds "mine" grid items with a fixed layout: an icon, a name and a count that is shown only when
 * the count is not zero.
 */
package com.melvovia.douxia.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MineItemBean;

import java.util.List;

public class MineItemAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {
    public MineItemAdapter(@Nullable List<MineItemBean> data) {
        super(R.layout.item_mine_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MineItemBean item) {
        helper.setImageResource(R.id.iv_img, item.imageRes)
                .setText(R.id.tv_name,item.itemName)
                .setText(R.id.tv_show_cnt,""+item.showNum)
                .setVisible(R.id.tv_show_cnt,item.showNum!=0);
    }
}
