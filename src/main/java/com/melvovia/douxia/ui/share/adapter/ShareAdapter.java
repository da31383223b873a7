/*
 * Binds each ShareListBean into a row of the layout id given at construction. The drawable
 * resource becomes the row's icon and name becomes its label.
 */
package com.melvovia.douxia.ui.share.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.share.module.ShareListBean;

import java.util.List;

/**
 * The targets of the share panel (ShareHelper's grid): each item's icon and name.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareListBean, BaseViewHolder> {

    public ShareAdapter(Context context, int layoutResId, @Nullable List<ShareListBean> data) {
        super(layoutResId, data);
        // mContext is the inherited field; it is taken from the caller here, so it is set as soon
        // as the adapter exists.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListBean item) {
        helper.setImageResource(R.id.iv_share_icon, item.drawable)
                .setText(R.id.tv_share_name, item.name);
    }
}
