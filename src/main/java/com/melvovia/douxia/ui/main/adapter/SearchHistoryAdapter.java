/*
 * Lists past search keywords, one text row each. Taps on a row's delete icon go to the adapter's
 * child-click listener, not to the row click.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SearchHistoryBean;

import java.util.List;

/**
 * 搜索历史记录
 *
 */

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<SearchHistoryBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        bindHistoryItem(helper,item);
    }


    protected void bindHistoryItem(BaseViewHolder helper, SearchHistoryBean item) {
        // Registering the delete icon as a child view lets the host tell a delete tap from a tap
        // on the row.
        helper.setText(R.id.tv_history, item.keyword)
                .addOnClickListener(R.id.iv_search_del);
    }
}
