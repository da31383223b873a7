/*
 * Supplies banner pages to a BannerView: each page inflates the inner banner layout and loads that
 * banner's imgUrl into its ImageView. The adapter keeps a reference to the list it is given.
 * setBanners replaces that list and asks the owning BannerView to refresh, so later getCount and
 * getView calls read the new list.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BannerListBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.ms.baselibrary.widget.banner.BannerAdapter;
import com.ms.baselibrary.widget.banner.BannerView;

import java.util.List;

public class BannerViewAdapter extends BannerAdapter {
    Context context;
    List<BannerListBean.BannerBean> banners;
    private BannerView bannerView;

    public BannerViewAdapter(Context context, List<BannerListBean.BannerBean> banners, BannerView bannerView) {
        this.context = context;
        this.banners = banners;
        this.bannerView = bannerView;
    }

    @Override
    public View getView(int position, View convertView) {
        // Reuse the recycled page view when one is passed in; only a null convertView costs a
        // layout inflate.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_banner_innerview, null);
        }
        ImageView iv = convertView.findViewById(R.id.iv_inner_view);
        ImageLoader.load(context, banners.get(position).imgUrl, iv);
        return convertView;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    public void setBanners(List<BannerListBean.BannerBean> list) {
        this.banners = list;
        bannerView.refresh();
    }

}
