/*
 * Binds the new-followers list: name, age, follow time, sex styling, avatar with pendant, follow
 * button text, an official badge, a VIP name color and an optional label. Clicks on the follow
 * button are passed to the adapter's child-click listener rather than handled here. Every optional
 * decoration is explicitly cleared or hidden in its other branch, because rows are recycled.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.NewFansListBean;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.Arrays;
import java.util.List;

public class NewFansAdapter extends BaseQuickAdapter<NewFansListBean.MyNewFansItemListBean, BaseViewHolder>{
    private final List<String> kefuList;

    public NewFansAdapter(Context activity, List<NewFansListBean.MyNewFansItemListBean> items) {
        super(R.layout.item_follow_list, items);
        // The official account list is read from resources once, at construction, and compared
        // against customerId as a string.
        kefuList = Arrays.asList(activity.getResources().getStringArray(R.array.kefu_list));
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFansListBean.MyNewFansItemListBean item) {
        convertFan(helper,item);
    }
    protected void convertFan(BaseViewHolder helper, NewFansListBean.MyNewFansItemListBean item){
        //年龄
        int age = StringUtils.getAge(item.birthday);
        // Falls back to the customer id when the nickname is empty.
        String userName = TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName;
        PhotoWithPendantView iv_photo = helper.getView(R.id.item_blacklist_photo);
        helper.setText(R.id.item_tv_name, userName)
                .setText(R.id.tv_age, age + "")
                .setText(R.id.tv_access_time,"关注时间:"+item.updateTime)
                .setImageResource(R.id.iv_sex, 1 == item.sex? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, 1 == item.sex ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .addOnClickListener(R.id.item_tv_follow);
        ImageLoader.loadWithPlaceholder(mContext,
                ImageUrlUtils.getThumbUrl(item.photo),
                item.sex==1?R.drawable.ic_boy:R.drawable.ic_girl,
                iv_photo.getIvPhoto());
        iv_photo.setPhotoPendant(item.vipPhotoPendantUrl);
        // relation 2 shows the tx_focus text and any other value shows the cancel text; the fans
        // icon is visible only when relation is 1.
        helper.setText(R.id.item_tv_follow,item.relation==2? R.string.tx_focus:R.string.tx_cancel_focus)
                .setVisible(R.id.iv_follow_fans,item.relation==1);
        TextView tv_name = helper.getView(R.id.item_tv_name);
        // Bounds must be set on the drawable before setCompoundDrawables, or it is not drawn at a
        // visible size.
        if(kefuList.contains(item.customerId+"")){
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_guanfang);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null,null,drawable,null);
        }else{
            tv_name.setCompoundDrawables(null,null,null,null);
        }
        // Only vipStatus "1" gets the grade color; all others reset to the normal text color.
        if("1".equals(item.vipStatus)){
            VipUtils.setVipNameColor(mContext,tv_name, item.vipGrade);
        }else{
            VipUtils.setNormalNameColor(mContext,tv_name, R.color.main_text_black);
        }
        //显示标签
        if(item.labelCustomerResDto!=null){
            if(item.labelCustomerResDto.labelStatus==3){
                helper.setGone(R.id.tv_tag, false);
            }else{
                String labelName=item.labelCustomerResDto.labelName;
                if(TextUtils.isEmpty(labelName)){
                    helper.setGone(R.id.tv_tag, false);
                }else{
                    helper.setGone(R.id.tv_tag, true)
                            .setText(R.id.tv_tag,labelName);
                }
            }
        }else{
            helper.setGone(R.id.tv_tag, false);
        }
    }
}
