/*
 * Draws each visit as a row and decides once, in the constructor, whether these are the signed-in
 * user's own visitors; only that choice controls the hide button. The hide tap is a child click,
 * so the host handles it. Photo, name colour, age and label follow the same rules as the relation
 * list rows.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.VisitedBean;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.List;

/**
 * Visitor rows: photo with pendant, name, age and sex, label and the time of the visit. The hide
 * button (tv_del, a child click) shows only on the user's own visitors.
 */
public class VisitedAdapter extends BaseQuickAdapter<VisitedBean.DataBean, BaseViewHolder> {

    private final boolean own;

    public VisitedAdapter(Context context, List<VisitedBean.DataBean> data, String targetId) {
        super(R.layout.item_visited, data);
        // A null targetId, or one that differs from MsApplication.customerId at construction time,
        // marks the list as someone else's. The flag is never recomputed.
        own = targetId != null && targetId.equals(MsApplication.customerId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitedBean.DataBean item) {
        // sex arrives as a string here: only "1" is male, and anything else is drawn as female.
        boolean male = "1".equals(item.sex);
        String name = TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName;
        // setGone with own shows tv_del only for the user's own visitors and removes it from the
        // layout otherwise. The child click is registered either way.
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_age, StringUtils.getAge(item.birthday) + "")
                .setText(R.id.tv_visit_time, item.date)
                .setImageResource(R.id.iv_sex, male ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, male ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setGone(R.id.tv_del, own)
                .addOnClickListener(R.id.tv_del);
        PhotoWithPendantView photo = helper.getView(R.id.item_visited_photo);
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.getThumbUrl(item.photo),
                male ? R.drawable.ic_boy : R.drawable.ic_girl, photo.getIvPhoto());
        photo.setPhotoPendant(item.vipPhotoPendantUrl);
        TextView tvName = helper.getView(R.id.tv_name);
        if ("1".equals(item.vipStatus)) {
            VipUtils.setVipNameColor(mContext, tvName, item.vipGrade);
        } else {
            VipUtils.setNormalNameColor(mContext, tvName, R.color.main_text_black);
        }
        // Status 3, an empty name or a missing label hides the tag, so a recycled row never keeps
        // an old one.
        if (item.labelCustomerResDto != null && item.labelCustomerResDto.labelStatus != 3
                && !TextUtils.isEmpty(item.labelCustomerResDto.labelName)) {
            helper.setGone(R.id.tv_tag, true).setText(R.id.tv_tag, item.labelCustomerResDto.labelName);
        } else {
            helper.setGone(R.id.tv_tag, false);
        }
    }
}
