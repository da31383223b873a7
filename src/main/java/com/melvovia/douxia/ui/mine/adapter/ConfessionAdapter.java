/*
 * Binds ranking rows for either a guard list or a confession list, chosen by the type passed to
 * the constructor. Each row's rank comes from the item's position in the adapter data: the first
 * row gets a top-one badge image, later rows a text label. A row also shows the nickname, an
 * avatar with a sex-based placeholder, a sex and age badge, a type label and a count scaled to 万
 * units from 10000 up.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ConfessionList;

import com.melvovia.douxia.util.ClassLoaderUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

public class ConfessionAdapter extends BaseQuickAdapter<ConfessionList.BeLoveDtoListBean, BaseViewHolder> {

    public static final int TYPE_GUARD = 1;
    public static final int TYPE_CONFESSION = 2;

    /**
     * Expected to be TYPE_GUARD or TYPE_CONFESSION; any other value leaves the top badge image and
     * the type label as the layout or a recycled row had them.
     */
    private int rankType;

    public ConfessionAdapter(int layoutResId, @Nullable List<ConfessionList.BeLoveDtoListBean> data, int type) {
        super(layoutResId, data);
        this.rankType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, ConfessionList.BeLoveDtoListBean item) {
        // indexOf compares with equals, so position is the first matching entry, and it is -1 for
        // an item absent from getData(), in which case neither rank branch runs.
        int position = getData().indexOf(item);
        //1 男
        ImageView ivRank = helper.getView(R.id.iv_rank);
        TextView tvRank = helper.getView(R.id.tv_rank);
        if (position == 0) {
            ivRank.setVisibility(View.VISIBLE);
            switch (rankType) {
                case TYPE_GUARD:
                    ivRank.setImageResource(R.drawable.ic_top1_photo);
                    break;

                case TYPE_CONFESSION:
                    ivRank.setImageResource(R.drawable.ic_confession_top1);
                    break;
            }
            tvRank.setVisibility(View.GONE);
        }
        ImageView imageView = helper.getView(R.id.iv_photo);
        LinearLayout layoutAgeAndMale = helper.getView(R.id.layout_age_and_male);
        TextView tvRankAge = helper.getView(R.id.item_trend_tv_age);

        // Later rows hide the badge and show a one-based label, so index 2 reads 第3名.
        if (position >= 1) {
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rank, "第" + (position + 1) + "名");
        }


        // Sex "1" counts as male; any other value, null included, takes the female resources.
        boolean isMale = "1".equals(item.customerCommonViewDto.sex);

        helper.setText(R.id.rank_name, item.customerCommonViewDto.nickName);
        ImageLoader.loadImage(mContext, ImageUrlUtils.getFullUrl(item.customerCommonViewDto.photo), isMale ? R.drawable.ic_boy : R.drawable.ic_girl,imageView);

        String sex = isMale ? "男" + " " : "女" + " ";
        layoutAgeAndMale.setBackgroundResource(isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg_girl);
        int ageInt = item.customerCommonViewDto.age;
        // Ages of 18 or less are shown as 18, so an age of 16 is formatted through R.string.age
        // with 18 after the sex text.
        if (ageInt > 18) {
            tvRankAge.setText(sex + mContext.getString(R.string.age, ageInt));
        } else {
            tvRankAge.setText(sex + mContext.getString(R.string.age, 18));
        }
        switch (rankType) {
            case TYPE_GUARD:
                helper.setText(R.id.rank_tv_type, "守护符:");
                break;

            case TYPE_CONFESSION:
                helper.setText(R.id.rank_tv_type, "表白符:");
                break;
        }
        String nums;
        // Below 10000 the count is truncated to an int, so 9999 shows as 9999个; from 10000 up it
        // is divided by 10000, passed to formatCount and followed by 万.
        if (item.loveNum < 10000) {
            int anInt = Double.valueOf(item.loveNum).intValue();
            nums = String.valueOf(anInt);
        } else {
            String s = ClassLoaderUtils.formatCount(item.loveNum / 10000);
            nums = s + "万";
        }
        helper.setText(R.id.rank_account, nums + "个");
    }
}
