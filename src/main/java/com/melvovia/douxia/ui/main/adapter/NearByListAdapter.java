/*
 * Binds nearby-user rows: name, avatar, city, sex-and-age tag and last-active time, then a set of
 * action buttons that depends on sex. sex is compared with the string "1" for male, and any other
 * value, including null, takes the female path. Clicks on the action views are reported through
 * the adapter's child-click listener.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.NearListBean;

import com.melvovia.douxia.util.ClassLoaderUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.Date;
import java.util.List;

public class NearByListAdapter extends BaseQuickAdapter<NearListBean.NearBean, BaseViewHolder> {

    public NearByListAdapter(@Nullable List<NearListBean.NearBean> data) {
        super(R.layout.item_near_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NearListBean.NearBean item) {
        ImageView head = helper.getView(R.id.iv_head_photo);
        // Falls back to customerId when nickName is empty; prefixing "" makes it a String.
        helper.setText(R.id.item_tv_name, (TextUtils.isEmpty(item.nickName) ? "" + item.customerId : item.nickName));
        // The placeholder is chosen by sex: ic_boy for "1", ic_girl otherwise.
        ImageLoader.loadAvatar(mContext, ImageUrlUtils.getHeadThumbnailUrl(item.photo), "1".equals(item.sex) ? R.drawable.ic_boy : R.drawable.ic_girl, head);
        // The location text and its icon are hidden together when city is empty and shown together
        // otherwise.
        if (TextUtils.isEmpty(item.city)) {
            helper.setVisible(R.id.item_tv_location, false).setVisible(R.id.iv_distance_logo, false);
        } else {
            helper.setVisible(R.id.item_tv_location, true).setVisible(R.id.iv_distance_logo, true).setText(R.id.item_tv_location, item.city);
        }
        TextView tvAgeSex = helper.getView(R.id.tv_age);
        // For example, sex "1" with age 25 gives "男 25岁"; any other sex value uses "女".
        tvAgeSex.setText(((("1".equals(item.sex) ? "男" : "女") + " " + item.age) + "岁"));
        tvAgeSex.setVisibility(View.VISIBLE);
        tvAgeSex.setBackgroundResource(("1".equals(item.sex) ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg_girl));

        Date mDate = ClassLoaderUtils.parseDate(item.activeTime);
        // A null result from parseDate leaves the time empty; otherwise the epoch milliseconds go
        // to formatActiveTime.
        helper.setText(R.id.item_time, mDate == null ? "" : ClassLoaderUtils.formatActiveTime(mDate.getTime()));

        helper.addOnClickListener(R.id.iv_to_im_chat).addOnClickListener(R.id.iv_say_hi);
        // callStatus true shows the iv_say_hi drawable, and false shows iv_no_say_hi.
        helper.setImageResource(R.id.iv_say_hi, item.callStatus ? R.drawable.iv_say_hi : R.drawable.iv_no_say_hi);

        helper.addOnClickListener(R.id.iv_say_hi)
                .addOnClickListener(R.id.iv_to_im_chat)
                .addOnClickListener(R.id.tv_video_price)
                .addOnClickListener(R.id.iv_to_video);
        // In this library setGone(id, true) makes a view VISIBLE and false makes it GONE. So male
        // rows show the greeting and chat buttons and hide the price and video button.
        if ("1".equals(item.sex)) { //男
            helper.setGone(R.id.iv_say_hi, true)
                    .setGone(R.id.iv_to_im_chat, true)
                    .setGone(R.id.tv_video_price, false)
                    .setGone(R.id.iv_to_video, false);

        } else { //女
            if (TextUtils.isEmpty(item.videoCollectFees)){
                helper.setGone(R.id.tv_video_price, false);
            }else {
                // Price trimming: "30.00" becomes "30", "30.0" becomes "30" through the second
                // replace, and "30.50" is left unchanged. replace removes every occurrence, not
                // only a trailing one.
                String money = item.videoCollectFees.replace(".00","");
                helper.setText(R.id.tv_video_price, (money.endsWith(".0") ? money.replace(".0", "") : money) + mContext.getString(R.string.txt_fee_min));
            }

            // Female rows hide the greeting and chat buttons, show the video button, and show the
            // price only when videoCollectFees is non-empty. This final call decides the price
            // visibility.
            helper.setGone(R.id.iv_say_hi, false)
                    .setGone(R.id.iv_to_im_chat, false)
                    .setGone(R.id.tv_video_price, !TextUtils.isEmpty(item.videoCollectFees))
                    .setGone(R.id.iv_to_video, true);
        }

    }
}
