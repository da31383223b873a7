/*
 * Builds a fixed-height banner strip in code and keeps it in a plain object that hands out the
 * view through getView. setData swaps in a new banner list, rebinds the pages and the click
 * handling, and decides whether the pages turn. Taps go to open, which acts on the item's
 * redirectType, and ImageHolder draws each page as a cropped image loaded with Glide.
 */
package com.melvovia.douxia.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.melvovia.douxia.module.bean.HomePageBannerBean;
import com.melvovia.douxia.module.bean.HomePageBannerListBean;
import com.melvovia.douxia.module.bean.ParamBean;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.widget.ScaleTransformer;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;
import com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner header for lists: pages of banner images that turn every 3 s. A tap on a banner with
 * redirectType 2 opens its redirectUrl in the web view; with type 3 it starts the activity named
 * by redirectUrl, with the param pairs as string extras.
 */
public class HomeBannerView {
    private static final String TAG = "HomeBannerView";

    private final Context context;
    private final FrameLayout root;
    private final ConvenientBanner<HomePageBannerListBean> banner;
    /**
     * Reassigned by setData; the click listener reads this field at tap time, so it indexes the
     * latest list.
     */
    private List<HomePageBannerListBean> banners = new ArrayList<>();

    public HomeBannerView(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        // 100 dp in pixels, used for both the frame and the banner: at density 3 this is 300 px.
        int height = (int) (100 * context.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        banner = new ConvenientBanner<>(context);
        root.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public View getView() {
        return root;
    }

    public void setData(HomePageBannerBean bean) {
        banners = bean == null || bean.list == null ? new ArrayList<HomePageBannerListBean>() : bean.list;
        // Turning stops before the pages change, so a new one-page list does not keep turning from
        // an earlier list.
        banner.stopTurning();
        banner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder() {
                return new ImageHolder();
            }
        }, banners).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                open(banners.get(position));
            }
        });
        // The indicator, the transformer and turning every 3000 ms apply only with two or more
        // banners; a single banner stays still.
        if (banners.size() > 1) {
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(new ScaleTransformer())
                    .startTurning(3000);
        }
    }

    private void open(HomePageBannerListBean item) {
        // Other redirect types do nothing on tap.
        if (2 == item.redirectType) {
            WebViewActivity.start(context, item.redirectUrl, item.title, item.description, true, item.imgUrl, true);
        } else if (3 == item.redirectType) {
            try {
                // If no class is found by that name, the tap does nothing.
                Class<?> target = StringUtils.getClassByName(item.redirectUrl);
                if (target == null) {
                    return;
                }
                Intent intent = new Intent(context, target);
                if (!TextUtils.isEmpty(item.param)) {
                    // param is a JSON array of ParamBean, and each key/value pair becomes a string
                    // extra.
                    List<ParamBean> params = JSONArray.parseArray(item.param, ParamBean.class);
                    if (params != null) {
                        for (ParamBean p : params) {
                            intent.putExtra(p.key, p.value);
                        }
                    }
                }
                context.startActivity(intent);
            } catch (Throwable e) {
                // Any failure here, from a bad class name to malformed JSON, is logged and no
                // screen opens.
                Log.e(TAG, "open banner: " + e);
            }
        }
    }

    private static class ImageHolder implements Holder<HomePageBannerListBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomePageBannerListBean data) {
            // With an empty url nothing is loaded into the view.
            if (!TextUtils.isEmpty(data.imgUrl)) {
                Glide.with(context).load(data.imgUrl).into(imageView);
            }
        }
    }
}
