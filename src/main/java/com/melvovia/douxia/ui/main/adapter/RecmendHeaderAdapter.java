/*
 * Fills recommended-topic header cards with a formatted title, a slogan, a background image and an
 * optional corner label. Empty fields are written as "" so recycled cells don't keep old text.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.TopicRecommendBean;

import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * @desc 推荐话题的头视图
 */

public class RecmendHeaderAdapter extends BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> {


    public RecmendHeaderAdapter(@Nullable List<TopicRecommendBean.ListBean> data) {
        super(R.layout.item_rec_topic, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TopicRecommendBean.ListBean listBean) {
        // A non-empty title is inserted into the topic_area format string; an empty or null title
        // or slogan renders as "".
        baseViewHolder.setText(R.id.tv_topic_title,TextUtils.isEmpty(listBean.title)?
                        "":mContext.getString(R.string.topic_area,listBean.title))
                .setText(R.id.tv_topic_content,TextUtils.isEmpty(listBean.slogan)?"":listBean.slogan);

        ImageView iv_topic_bac = baseViewHolder.getView(R.id.iv_topic_bac);
        // A non-empty imgUrl is converted with getBackgroundUrl; otherwise "" is passed to
        // loadImage.
        ImageLoader.loadImage(mContext,!TextUtils.isEmpty(listBean.imgUrl) ?
                ImageUrlUtils.getBackgroundUrl(listBean.imgUrl) :"",iv_topic_bac);

        ImageView iv_label = baseViewHolder.getView(R.id.iv_label);
        // The label is loaded as is only when labelUrl is non-empty. Otherwise it is set to GONE,
        // so it takes no space and a recycled cell doesn't show an old label.
        if (!TextUtils.isEmpty(listBean.labelUrl)){
            ImageLoader.loadImage(mContext,listBean.labelUrl,iv_label);
            iv_label.setVisibility(View.VISIBLE);
        }else {
            iv_label.setVisibility(View.GONE);
        }
    }
}
