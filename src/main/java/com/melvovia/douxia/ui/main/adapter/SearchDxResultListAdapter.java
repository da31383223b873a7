/*
 * Shows search results as one list that mixes title rows, recommended skill rows and matching
 * users. Row roles come from the size of skills rather than from the data: position 0 is a title,
 * the next skills.size() positions are skills, then come a second title and the users.
 * getItemViewType, getItemCount, getSearchEntity and getSkill all follow that same layout. getItem
 * is routed through getSearchEntity so that non-user rows yield null.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索结果列表
 */
public class SearchDxResultListAdapter extends BaseMultiItemQuickAdapter<SearchFriendBean.DataEntity, BaseViewHolder> {


    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_TOP_REC = 2;
    public static final int ITEM_TYPE_CONTENT = 0;

    /**
     * Starts empty and is only replaced by a non-null list in setSkills; while it is empty, just
     * one title row is shown.
     */
    private List<SkillInfoBean> skills = new ArrayList<>();

    private final List<String> serviceIds;

    @Nullable
    @Override
    public SearchFriendBean.DataEntity getItem(int position) {
        // Maps adapter positions to user entries, so title and skill rows give null instead of a
        // wrong user.
        return getSearchEntity(position);
    }

    public SearchDxResultListAdapter(Context context,  List<SearchFriendBean.DataEntity> data) {
        super(data);
        serviceIds = Arrays.asList(context.getResources().getStringArray(R.array.kefu_list));
        addItemType(ITEM_TYPE_CONTENT, R.layout.item_search_result_list);
        addItemType(ITEM_TYPE_TITLE, R.layout.item_search_result_title);
        addItemType(ITEM_TYPE_TOP_REC, R.layout.item_search_result_top_rec);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 skills, position 0 is a title, 1 to 3 are skills, 4 is the second title and 5
        // onward are users. With no skills, 0 is the only title and 1 onward are users.
        if (position == 0) {
            return ITEM_TYPE_TITLE;
        } else {
            int size = skills.size();
            if (size == 0) {
                return ITEM_TYPE_CONTENT;
            } else if (position <= size) {
                return ITEM_TYPE_TOP_REC;
            } else if (position == size + 1) {
                return ITEM_TYPE_TITLE;
            } else {
                return ITEM_TYPE_CONTENT;
            }
        }

    }

    public void setSkills(List<SkillInfoBean> skills) {
        // A null list is ignored, so the stored list stays non-null. The list is kept by
        // reference, and no notify call is made here.
        if (skills == null) {
            return;
        }
        this.skills = skills;
    }


    @Override
    public int getItemCount() {
        if (skills == null || skills.size() == 0) {
            return 1 + getData().size();  //标题的item
        } else {
            // With 3 skills and 5 users, the count is 2 + 5 + 3 = 10.
            return 2 + getData().size() + skills.size(); //两个标题
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendBean.DataEntity item) {
        bindSearchItem(helper, item);
    }

    protected void bindSearchItem(BaseViewHolder helper, SearchFriendBean.DataEntity item) {

        switch (helper.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                // The first title names skill types when skills exist and users otherwise; the
                // second title exists only with skills and always names users.
                if (helper.getAdapterPosition() == 0) {
                    if (skills.size() > 0) {
                        helper.setText(R.id.tv_type_title, R.string.tx_about_type);
                    } else {
                        helper.setText(R.id.tv_type_title, R.string.tx_about_user);
                    }
                } else {
                    helper.setText(R.id.tv_type_title, R.string.tx_about_user);
                }
                break;
            case ITEM_TYPE_CONTENT:
                PhotoWithPendantView photoView = helper.getView(R.id.item_blacklist_photo);
                // A null or empty nickname falls back to the customer id as text. sex is an int
                // here, and only 1 selects male styling.
                String name = TextUtils.isEmpty(item.nickName) ? item.customerId + "" : item.nickName;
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
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first; the else branch clears an icon left on a recycled view.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tvName.setCompoundDrawables(null, null, null, null);
                }
                //vip 图标
                if ("1".equals(item.vipStatus)) {
                    VipUtils.showVipName(mContext, tvName, item.vipGrade);
                } else {
                    VipUtils.showNormalName(mContext, tvName, R.color.main_text_black);
                }

                //标签
                if(item.labelCustomerResDto!= null && item.labelCustomerResDto.labelStatus !=3 && !TextUtils.isEmpty(item.labelCustomerResDto.labelName) ){
                    // A tag is shown only for a non-null label whose status is not 3 and whose
                    // name is non-empty; setGone with true makes it visible.
                    helper.setGone(R.id.tv_tag,true).setText(R.id.tv_tag,item.labelCustomerResDto.labelName);
                }else {
                    helper.setGone(R.id.tv_tag,false);
                }
                break;
            case ITEM_TYPE_TOP_REC:
                // Skill rows start at position 1, so position p reads skills[p - 1]; position 3
                // shows the third skill.
                SkillInfoBean skill = skills.get(helper.getAdapterPosition() - 1);
                helper.setText(R.id.tv_name, skill.skillName);
                ImageView image = helper.getView(R.id.iv_photo);
                ImageLoader.load(mContext, skill.skillPhotoUrl, image);
                break;
        }
    }


    @Nullable
    public SearchFriendBean.DataEntity getSearchEntity(int position) {
        // Title and skill rows return null instead of indexing into the user data.
        if (getItemViewType(position) != ITEM_TYPE_CONTENT) {
            return null;
        }
        int size = skills.size();
        if (size == 0) {
            return getData().get(position - 1);
        } else {
            // The offset skips both title rows and all skill rows: with 3 skills, position 5 maps
            // to index 5 - 2 - 3 = 0. Without skills, position 1 maps to index 0.
            return getData().get(position - 2 - size);
        }
    }

    public SkillInfoBean getSkill(int position) {
        // Uses the same offset as the skill rows, so it expects a position from 1 to
        // skills.size(); any other value throws.
        return skills.get(position - 1);
    }

}
