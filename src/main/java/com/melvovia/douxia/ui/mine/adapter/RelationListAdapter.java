/*
 * Draws one user per row for the list type passed in, and registers the right-hand button as a
 * child click so the host decides what a tap does. Every row shares the same name, age, sex,
 * photo, VIP colour and label logic. Only the button text and the follow icon depend on the type,
 * which is fixed for the adapter's life.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.List;

/**
 * Rows of the follow, fan and black lists (item_follow_list). The button on the right
 * (item_tv_follow) goes to the child click listener: cancel follow, follow back, or remove from
 * the black list, by type.
 */
public class RelationListAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {

    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FANS = 2;
    public static final int TYPE_BLACKLIST = 3;

    /**
     * Any value other than TYPE_FOLLOW or TYPE_FANS is drawn as the black list.
     */
    private final int type;

    public RelationListAdapter(int type, List<HomeListBean.HomeDataDtosBean> data) {
        super(R.layout.item_follow_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        // sex 1 picks the male icon, background and placeholder. Any other value is drawn as
        // female. Without a nickname, the row shows the customerId.
        boolean male = item.sex == 1;
        String name = TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName;
        helper.setText(R.id.item_tv_name, name)
                .setText(R.id.tv_age, StringUtils.getAge(item.birthday) + "")
                .setImageResource(R.id.iv_sex, male ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, male ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setGone(R.id.tv_access_time, false)
                .addOnClickListener(R.id.item_tv_follow);
        PhotoWithPendantView photo = helper.getView(R.id.item_blacklist_photo);
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.getThumbUrl(item.photo),
                male ? R.drawable.ic_boy : R.drawable.ic_girl, photo.getIvPhoto());
        switch (type) {
            case TYPE_FOLLOW:
                helper.setText(R.id.item_tv_follow, R.string.tx_cancel_focus)
                        .setVisible(R.id.iv_follow_fans, false);
                break;
            // A fan the user already follows shows the cancel text and the mutual-follow icon.
            // Otherwise the row shows the follow text and no icon.
            case TYPE_FANS:
                // follow: the user follows this fan back.
                helper.setText(R.id.item_tv_follow, item.follow ? R.string.tx_cancel_focus : R.string.tx_focus)
                        .setVisible(R.id.iv_follow_fans, item.follow);
                break;
            default:
                helper.setText(R.id.item_tv_follow, "移除")
                        .setVisible(R.id.iv_follow_fans, false);
                break;
        }
        TextView tvName = helper.getView(R.id.item_tv_name);
        // vipStatus is compared as the string "1". Anything else, null included, gets the normal
        // black name colour.
        if ("1".equals(item.vipStatus)) {
            VipUtils.setVipNameColor(mContext, tvName, item.vipGrade);
        } else {
            VipUtils.setNormalNameColor(mContext, tvName, R.color.main_text_black);
        }
        // The tag shows only when a label exists, its status is not 3 and its name is non-empty.
        // Otherwise it is gone, so a recycled row never keeps an old tag.
        if (item.labelCustomerResDto != null && item.labelCustomerResDto.labelStatus != 3
                && !TextUtils.isEmpty(item.labelCustomerResDto.labelName)) {
            helper.setGone(R.id.tv_tag, true).setText(R.id.tv_tag, item.labelCustomerResDto.labelName);
        } else {
            helper.setGone(R.id.tv_tag, false);
        }
    }
}
