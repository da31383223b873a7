/*
 * Binds home-list user cards in a two-column grid: it sizes each square cell from the screen
 * width, then fills in the photo, name, age and sex badge, per-minute price, status icon and
 * answer rate. The column side comes from the parity of the adapter position, so even positions
 * are left cells and odd positions are right cells.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeListBean;

import com.melvovia.douxia.util.ClassLoaderUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * 首页列表
 */

public class MainListAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {

    /**
     * columnCount is passed to dp2px below as a spacing in dp, not used as a count of columns.
     */
    private static final int columnCount = 4;
    private static final int rowCount = 2;
    /**
     * The screen width is read once, when the adapter is constructed.
     */
    private final int screenWidth = DensityUtils.getScreenWidth();

    public MainListAdapter(@Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(R.layout.item_active, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HomeListBean.HomeDataDtosBean homeDataDtosBean) {
        RelativeLayout rc_container = baseViewHolder.getView(R.id.rc_container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rc_container.getLayoutParams();
        // Worked example: with a width of 1080 px and dp2px(4) = 12, the result is (1080 - 36) / 2
        // = 522 px for both width and height. The float is truncated to int before the integer
        // halving.
        int juli = (int) (screenWidth - ((DensityUtils.dp2px(columnCount))) * 3) / 2;
        params.height = juli;//高度设置成和宽度一样
        params.width = juli;
        // Even positions (0, 2, …) get a small left margin and odd positions a right one; with
        // dp2px(4) = 12 that margin is 3 px. Both margins are assigned in each branch, so a
        // recycled holder never keeps the other side's value.
        if (baseViewHolder.getAdapterPosition() % 2 == 0) {
            params.leftMargin = (int) ((DensityUtils.dp2px(columnCount)) / 4.0F);
            params.rightMargin = 0;
        } else {
            params.leftMargin = 0;
            params.rightMargin = (int) ((DensityUtils.dp2px(columnCount)) / 4.0F);
        }
        rc_container.setLayoutParams(params);

        ImageView iv_photo = baseViewHolder.getView(R.id.iv_photo);
        // An empty or null photo passes "" so the placeholder shows, and getThumbnailUrl is never
        // called with nothing.
        ImageLoader.loadWithPlaceholder(mContext, TextUtils.isEmpty(homeDataDtosBean.photo) ? "" : ImageUrlUtils.getThumbnailUrl(homeDataDtosBean.photo), R.drawable.ic_load_none, iv_photo);

        String text = homeDataDtosBean.nickName;
        // Falls back to customerId when nickName is empty or null.
        baseViewHolder.setText(R.id.tv_nick_name, TextUtils.isEmpty(text) ? homeDataDtosBean.customerId : text);

        //年龄
        int age = ClassLoaderUtils.getAge(homeDataDtosBean.birthday);
        StringBuilder sexageSB = new StringBuilder();
        boolean isMale = homeDataDtosBean.sex == 1;
        // Any age below 18, whatever getAge returns for the birthday, is displayed as "18".
        if (age >= 18) {
            baseViewHolder.setText(R.id.tv_age, sexageSB.append(age));
            baseViewHolder.setVisible(R.id.tv_age, true);
        } else {
            sexageSB.append(18);
            baseViewHolder.setText(R.id.tv_age, "18");
        }
        // sex 1 picks the male icon and the boy badge background; every other value gets the
        // female pair.
        baseViewHolder.setImageResource(R.id.iv_sex, isMale ?
                        R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, isMale ?
                        R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        // videoCollectFees is concatenated with a diamonds-per-minute suffix, so a null fee prints
        // as "null".
        String str = homeDataDtosBean.videoCollectFees + "钻石/分钟";
        baseViewHolder.setText(R.id.main_list_tv_age_city, str);

        // The status icon is always marked selected, so it shows the selected state of its
        // drawable.
        baseViewHolder.getView(R.id.iv_status).setSelected(true);

        try {
            // answerRate is a fraction string: "0.856" becomes 85 after truncation and shows as
            // "85%". A null or unparsable rate is caught, and tv_call_rate then keeps whatever
            // text the recycled view held.
            baseViewHolder.setText(R.id.tv_call_rate, (int) (Double.parseDouble(homeDataDtosBean.answerRate) * 100) + "%");
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }

}
