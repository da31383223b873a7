/*
 * Builds one ImageView per holder in createView and reuses it on every UpdateUI call, so
 * createView must run before UpdateUI. UpdateUI reads imgUrl from whichever bean type it gets,
 * resolves it through ImageUrlUtils and loads it with ic_load_none as the placeholder.
 */
package com.melvovia.douxia.ui.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BannerListBean;
import com.melvovia.douxia.module.bean.HomePageBannerListBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;

/**
 * One banner page: the banner's picture, filling the page. The home lists give
 * HomePageBannerListBean pages, other banners BannerListBean.BannerBean; a page type without a
 * picture shows the placeholder.
 */
public class BannerViewHolder implements Holder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Center crop scales the picture to cover the whole view and trims the overflow.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        String imgUrl = null;
        if (data instanceof HomePageBannerListBean) {
            imgUrl = ((HomePageBannerListBean) data).imgUrl;
        } else if (data instanceof BannerListBean.BannerBean) {
            imgUrl = ((BannerListBean.BannerBean) data).imgUrl;
        }
        // A null imgUrl is never passed to ImageUrlUtils; the loader is given an empty string
        // instead.
        ImageLoader.loadWithPlaceholder(context, imgUrl == null ? "" : ImageUrlUtils.getImageUrl(imgUrl), R.drawable.ic_load_none, imageView);
    }
}
