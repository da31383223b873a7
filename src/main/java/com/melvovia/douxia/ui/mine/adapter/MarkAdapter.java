/*
 * Binds saved remark entries: remark text, nickname, the remark date as yyyy/MM/dd, age, sex icon
 * and badge, and an avatar loaded from hearUrl with a sex-based placeholder. Sex type "1" picks
 * the male resources and any other value the female ones.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MarkInfoBean;

import com.melvovia.douxia.util.ClassLoaderUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

public class MarkAdapter extends BaseQuickAdapter<MarkInfoBean, BaseViewHolder> {
    public MarkAdapter(List<MarkInfoBean> dataList) {
        super(R.layout.item_mark_list, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, MarkInfoBean item) {
        helper.setText(R.id.item_tv_mark, item.remark)
                .setText(R.id.item_tv_nickname, "昵称: " + item.nickName)
                .setText(R.id.item_tv_mark_time, ClassLoaderUtils.formatDate(item.remarkTime, "yyyy/MM/dd"))
                .setText(R.id.item_tv_age, item.age + "岁")
                .setImageResource(R.id.item_list_ismale, "1".equals(item.sexType) ? R.drawable.ic_mine_male : R.drawable.ic_mine_female)
                .addOnClickListener(R.id.item_remove_mark)
                .addOnClickListener(R.id.item_list_photo);
        helper.setBackgroundRes(R.id.layout_age_sex, "1".equals(item.sexType) ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        ImageLoader.loadImage(mContext, ImageUrlUtils.getFullUrl(item.hearUrl), "1".equals(item.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl, (ImageView) helper.getView(R.id.item_list_photo));
    }
}
