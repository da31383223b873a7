/*
 * Fills the strip of hot posts: each cell loads a thumbnail of the post photo and marks posts of
 * one type with an audio badge.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HotDynamicList;

import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * @desc 热门的动态头视图Adapter
 */

public class HotTrendHeaderAdapter extends BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> {


    public HotTrendHeaderAdapter(@Nullable List<HotDynamicList.DynamicHotListBean> data) {
        super(R.layout.item_hot_dynamic, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HotDynamicList.DynamicHotListBean dynamicBean) {
        ImageView imageView = baseViewHolder.getView(R.id.item_iv_hot_dynamic);
        // Only dynamicType 2 shows tv_audio_type; otherwise setVisible(false) makes it INVISIBLE,
        // so it keeps its space. Setting it on every bind matters because holders are recycled.
        baseViewHolder.setVisible(R.id.tv_audio_type, dynamicBean.dynamicType == 2);
        // The stored photo path passes through getThumbnailUrl before loading, with ic_load_none
        // as the placeholder.
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.getThumbnailUrl(dynamicBean.photo), R.drawable.ic_load_none, imageView);
    }
}
