/*
 * Binds the same-city user list: avatar with pendant, name, age, gender, signature and city, plus
 * an optional promotion badge and user tag. The constructor reads the kefu_list string array once.
 * bindSameCityItem checks each customerId against that array to add an official icon beside the
 * name, and applies VIP name styling after it. Tapping the promotion badge opens
 * ChooseAdLocationActivity.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SameCityBean;
import com.melvovia.douxia.ui.trend.activity.ChooseAdLocationActivity;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.Arrays;
import java.util.List;

public class SameCityAdapter extends BaseQuickAdapter<SameCityBean.CustomerSameCityVOListBean, BaseViewHolder> {

    /**
     * Customer ids read from the kefu_list resource; a matching id adds the ic_guanfang icon to
     * the name.
     */
    private List<String> serviceIds;

    public SameCityAdapter(Context context,@Nullable List<SameCityBean.CustomerSameCityVOListBean> data) {
        super(R.layout.item_same_city, data);
        serviceIds = Arrays.asList(context.getResources().getStringArray(R.array.kefu_list));
    }

    @Override
    protected void convert(BaseViewHolder helper, SameCityBean.CustomerSameCityVOListBean item) {
        bindSameCityItem(helper,item);
    }

    protected void bindSameCityItem(BaseViewHolder helper, SameCityBean.CustomerSameCityVOListBean item) {
        PhotoWithPendantView photoView = helper.getView(R.id.item_iv_header);;
        String url = item.photo;
        // A null or empty nickname falls back to the customer id.
        String name = TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName;
        // The placeholder is the boy image whatever the user's sex.
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.resolveUrl(url), R.drawable.ic_boy, photoView.getIvPhoto());
        if(item.promote){
            //推广
            switch (item.promoteProductType) {
                case 12://省推广
                    helper.setImageResource(R.id.iv_dynamic_promote, R.drawable.ic_promote_pronvince);
                    break;
                case 11://市推广
                    helper.setImageResource(R.id.iv_dynamic_promote, R.drawable.ic_promote_city);
                    break;
                case 10://全国推广
                    helper.setImageResource(R.id.iv_dynamic_promote, R.drawable.ic_promote_country);
                    break;
            }
        }

        // The tag is shown only when a label object exists, its status is not 3 and its name is
        // non-empty; setGone with true makes the view visible.
        if(item.labelCustomerResDto!= null && item.labelCustomerResDto.labelStatus !=3 && !TextUtils.isEmpty(item.labelCustomerResDto.labelName) ){
            helper.setGone(R.id.tv_tag,true).setText(R.id.tv_tag,item.labelCustomerResDto.labelName);
        }else {
            helper.setGone(R.id.tv_tag,false);
        }
        helper.getView(R.id.iv_dynamic_promote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ChooseAdLocationActivity.class));
            }
        });


        // Visibility follows promote on every binding, so non-promoted rows hide a badge left on a
        // recycled view.
        helper.setVisible(R.id.iv_dynamic_promote, item.promote);

        photoView.setPhotoPendant(item.vipPhotoPendantUrl);

        // sex is a string here: only "1" selects the male icon and boy age background, and
        // anything else selects the female ones.
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_age,  "" + item.age)
                .setText(R.id.tv_signature, item.signature)
                .setText(R.id.tv_city, item.city)
                .setImageResource(R.id.iv_sex, "1".equals(item.sex) ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, "1".equals(item.sex) ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);

        TextView tvName = helper.getView(R.id.tv_name);
        if (serviceIds.contains("" + item.customerId)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_guanfang);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        }else{
            // Clearing in this branch removes an official icon left on a recycled name view.
            tvName.setCompoundDrawables(null, null, null, null);
        }

        //vip 图标
        if("1".equals(item.vipStatus)){
            // Only vipStatus "1" gets the VIP name style; all others get plain black text.
            VipUtils.showVipName(mContext,tvName,item.vipGrade);
        }else{
            VipUtils.showNormalName(mContext,tvName,R.color.main_text_black);
        }

    }
}
