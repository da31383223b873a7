/*
 * Fills a customer row from SearchFriendBean.DataEntity with name, avatar, city, age, signature
 * and last active time, using fallbacks where text is empty. The layout id comes from the caller,
 * but that layout must contain every view id set here.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter {

    protected void convert(BaseViewHolder helper, Object item) {

        bindCustomer(helper, (SearchFriendBean.DataEntity) item);
    }

    public CustomerListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCustomer(BaseViewHolder holder, SearchFriendBean.DataEntity item) {

        ImageView genderIcon = holder.getView(R.id.item_blacklist_ismale);
        ImageView head = holder.getView(R.id.item_blacklist_photo);

        // An empty or null nickname shows the customer id as text instead.
        String name = TextUtils.isEmpty(item.nickName) ? item.customerId + "" : item.nickName;
        holder.setText(R.id.item_tv_name, name);

        String photoUrl = ImageUrlUtils.formatPhotoUrl(item.photo);
        // A sex of 1 picks the boy placeholder avatar; every other value picks the girl one.
        int defGender = 1 == item.sex ? R.drawable.ic_boy : R.drawable.ic_girl;
        ImageLoader.loadAvatar(mContext, photoUrl, defGender, head);

        // An empty or null city is shown as 未知.
        String loc = TextUtils.isEmpty(item.currentCity) ? "未知" : item.currentCity;
        holder.setText(R.id.item_tv_location, loc);

        // Age is parsed from text and raised to at least 18: "15" shows 18岁 and "25" shows 25岁. A
        // null or non-numeric age throws NumberFormatException.
        int ageInt = Integer.parseInt(item.age);
        ageInt = ageInt < 18 ? 18 : ageInt;
        String age = ageInt + "岁";
        holder.setText(R.id.tv_age, age);

        // An empty signature falls back to the signature_default string resource.
        String sign = TextUtils.isEmpty(item.signature) ? mContext.getString(R.string.signature_default) : item.signature;
        holder.setText(R.id.item_tv_sign, sign);

        holder.setText(R.id.item_time, StringUtils.formatTime(item.activeTime));
    }
}
