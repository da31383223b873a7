package com.melvovia.douxia.ui.trend.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.TopicListBannerBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;

/**
 * One page of the dynamics banner: the banner's picture (TrendAdapter handles the tap).
 */
public class TrendBannerHolder implements Holder<TopicListBannerBean.ListBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, TopicListBannerBean.ListBean data) {
        ImageLoader.load(context, data == null ? "" : ImageUrlUtils.getImageUrl(data.imgUrl), R.drawable.ic_load_none, imageView);
        imageView.setContentDescription(data == null ? null : data.title);
    }
}
