/*
 * Binds the rows of a sort-option popup, showing each option's name and marking the selected one
 * with red text and a check icon.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SortPopBean;

import java.util.List;

public class PopSortAdapter  extends BaseQuickAdapter<SortPopBean,BaseViewHolder> {


    public PopSortAdapter(@Nullable List<SortPopBean> data) {
        super(R.layout.item_pop_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SortPopBean bean) {
        bindSortItem(helper, bean);
    }

    protected void bindSortItem(final BaseViewHolder helper, final SortPopBean bean) {

        helper.setText(R.id.tv_name, bean.name);
        // Both branches set the text colour and the icon visibility, so a recycled row never keeps
        // the previous row's selected look.
        if (bean.isSelect) {
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.main_red))
            .setVisible(R.id.iv_choose,true);
        }else {
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.main_text_black))
                    .setVisible(R.id.iv_choose,false);
        }
    }
}
