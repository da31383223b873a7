/*
 * Binds user search results into a layout chosen by the caller, which must contain every view id
 * used below. Each row shows name, age, gender styling, avatar with pendant, an official icon for
 * ids listed in kefu_list, VIP name styling and an optional tag. Each optional view is reset in
 * its else branch, so recycled rows do not keep another user's icon or tag.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索结果列表
 */
public class SearchResultListAdapter extends BaseQuickAdapter<SearchFriendBean.DataEntity, BaseViewHolder> {

    /**
     * Read once in the constructor from the kefu_list resource and compared against each row's
     * customerId.
     */
    private final List<String> serviceIds ;

    public SearchResultListAdapter(Context context,int layoutResId, @Nullable List<SearchFriendBean.DataEntity> data) {
        super(layoutResId, data);
        serviceIds = Arrays.asList(context.getResources().getStringArray(R.array.kefu_list));
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendBean.DataEntity item) {
        bindResultItem(helper,item);
    }

    protected void bindResultItem(BaseViewHolder helper, SearchFriendBean.DataEntity item) {
        PhotoWithPendantView photoView = helper.getView(R.id.item_blacklist_photo);
        // A null or empty nickname falls back to the customer id as text.
        String name = TextUtils.isEmpty(item.nickName) ? item.customerId + "" : item.nickName;
        // sex is an int here: 1 selects the male icon and boy age background, and any other value
        // selects the female ones.
        helper.setText(R.id.item_tv_name, name)
                .setText(R.id.tv_age, item.age + "")
                .setImageResource(R.id.iv_sex, 1 == item.sex ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .setBackgroundRes(R.id.layout_age_sex, 1 == item.sex ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);

        // The placeholder follows sex: boy image for 1, girl image otherwise.
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.resolveUrl(item.photo), 1 == item.sex ? R.drawable.ic_boy : R.drawable.ic_girl, photoView.getIvPhoto());

        photoView.setPhotoPendant(item.vipPhotoPendantUrl);

        TextView tvName = helper.getView(R.id.item_tv_name);
        if (serviceIds.contains("" + item.customerId)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_guanfang);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        }else{
            tvName.setCompoundDrawables(null, null, null, null);
        }
        //vip 图标
        if("1".equals(item.vipStatus)){
            // Only vipStatus "1" gets the VIP name style; all others get plain black text.
            VipUtils.showVipName(mContext,tvName,item.vipGrade);
        }else{
            VipUtils.showNormalName(mContext,tvName,R.color.main_text_black);
        }

        //标签
        if(item.labelCustomerResDto!= null && item.labelCustomerResDto.labelStatus !=3 && !TextUtils.isEmpty(item.labelCustomerResDto.labelName) ){
            // The tag is shown only when a label exists, its status is not 3 and its name is
            // non-empty; setGone with true makes it visible.
            helper.setGone(R.id.tv_tag,true).setText(R.id.tv_tag,item.labelCustomerResDto.labelName);
        }else {
            helper.setGone(R.id.tv_tag,false);
        }
    }


}
