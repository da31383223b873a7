/*
 * Binds each grid entry's title and badge and routes taps through open, which picks the target
 * from redirectType and redirectUrl.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeRecBannerBean;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.util.StringUtils;

import java.util.List;

/**
 * The home tab's grid of skill entries. An entry shows its title and, when msgNum is set, an
 * unread badge; a tap opens redirectUrl as a web page (redirectType 2) or as the screen class
 * of that name (redirectType 3).
 */
public class HomeRecBannerAdapter extends BaseQuickAdapter<HomeRecBannerBean.HomeRecBannerListBean, BaseViewHolder> {

    public HomeRecBannerAdapter(@Nullable List<HomeRecBannerBean.HomeRecBannerListBean> data) {
        super(R.layout.item_home_rec_banner, data);
        // open checks for a null item itself, so a tap whose position yields no item does nothing.
        setOnItemClickListener((adapter, view, position) -> open(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecBannerBean.HomeRecBannerListBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_msg_num, item.msgNum)
                .setGone(R.id.tv_msg_num, !TextUtils.isEmpty(item.msgNum));
    }

    private void open(HomeRecBannerBean.HomeRecBannerListBean item) {
        // A tap on an entry without a redirectUrl is ignored.
        if (item == null || TextUtils.isEmpty(item.redirectUrl)) {
            return;
        }
        // Any redirectType other than 2 or 3 is ignored as well.
        if (item.redirectType == 2) {
            WebViewActivity.start(mContext, item.redirectUrl, item.title, "", false, "", true);
        } else if (item.redirectType == 3) {
            // redirectUrl is taken as a class name; when no class is found, the tap does nothing.
            Class<?> screen = StringUtils.getClassByName(item.redirectUrl);
            if (screen != null) {
                mContext.startActivity(new Intent(mContext, screen));
            }
        }
    }
}
