/*
 * Draws a skill cell by loading skillPhotoUrl directly into iv_skill and writing skillName.
 * Nothing else of the bean is read, and no clicks are registered here.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

/**
 * One grid cell per skill: its picture above its name. The caller keeps the list and notifies
 * the adapter when it refills it.
 */
public class SkillSelectAdapter extends BaseQuickAdapter<SkillInfoBean, BaseViewHolder> {

    public SkillSelectAdapter(Context context, List<SkillInfoBean> data) {
        super(R.layout.item_skill_select, data);
        // mContext is set from the constructor so that convert can load images with the caller's
        // context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillInfoBean item) {
        ImageView photo = helper.getView(R.id.iv_skill);
        ImageLoader.load(mContext, item.skillPhotoUrl, photo);
        helper.setText(R.id.tv_skill_name, item.skillName);
    }
}
