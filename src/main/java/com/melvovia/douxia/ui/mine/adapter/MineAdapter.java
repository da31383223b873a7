/*
 * Binds "mine" menu rows: an icon, a type label and a count badge taken from each
 * MineRecyclerBean, with the layout chosen by the caller.
 */
package com.melvovia.douxia.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MineRecyclerBean;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineRecyclerBean, BaseViewHolder> {

    public MineAdapter(int layoutResId, @Nullable List<MineRecyclerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRecyclerBean item) {
        convertMine(helper, item);
    }

    protected void convertMine(BaseViewHolder helper, MineRecyclerBean item) {
        helper.setImageResource(R.id.iv_mine_type, item.ivResource);
        helper.setText(R.id.tv_mine_type, item.tvType);
        // The badge is hidden only for exactly 0; any other value, negative included, is shown as
        // its number.
        if (item.num != 0) {
            helper.setVisible(R.id.mine_tv_new_count, true);
            helper.setText(R.id.mine_tv_new_count, String.valueOf(item.num));
        } else {
            helper.setVisible(R.id.mine_tv_new_count, false);
        }

    }
}
