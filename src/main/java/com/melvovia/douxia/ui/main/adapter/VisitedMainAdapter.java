/*
 * Binds a list of gift image paths to grid items. Each path is expanded by
 * ImageUrlUtils.getFullUrl and shown in iv_gift, with ic_load_none as the placeholder.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * 首页礼物列表adapter
 */
public class VisitedMainAdapter extends BaseQuickAdapter {

    public VisitedMainAdapter(List data) {
        super(R.layout.item_gift_list, data);
    }

    /**
     * Set your item data
     */
    @Override
    protected void convert(final BaseViewHolder holder, final Object item) {
        // Every item must be a String; any other type throws ClassCastException.
        String gift = (String) item;
        bindGiftImage(holder, gift);
    }

    protected void bindGiftImage(BaseViewHolder holder, String item) {
        ImageView ivGift = (ImageView) holder.getView(R.id.iv_gift);
        ImageLoader.displayImage(mContext, ImageUrlUtils.getFullUrl(item), R.drawable.ic_load_none, ivGift);
    }
}
