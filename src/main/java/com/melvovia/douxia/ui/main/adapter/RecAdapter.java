/*
 * Lays out the recommendation list as a two-column grid with an optional banner row. Each row is
 * bound by its view type: type 0 gets a resized card plus gender icon and VIP name styling, and
 * type 1 goes to the base banner binding and sets hasBanner. adjustCardSize derives the column
 * width from screenWidth and the 4dp spacing. It then picks left and right margins by position
 * parity, and that choice flips for positions above 4 once a banner has been bound.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.VipUtils;

import java.util.List;

public class RecAdapter extends MainListBaseAdapter {

    private static final int SPACING_DP = 4;
    private static final int COLUMN_COUNT = 2;
    /**
     * Set to true the first time a banner row is bound and never cleared here. Cards bound before
     * any banner use the no-banner margins, and cards bound after it use the banner rules.
     */
    private boolean hasBanner;

    public RecAdapter(SkinActivity activity, @Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.item_rec);
        addItemType(1, R.layout.item_main_list_type_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        bindHomeItem(helper, item);
    }

    @Override
    protected SkinActivity getActivity() {
        return activity;
    }

    protected void bindHomeItem(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                bindRecItem(helper, item);
                break;
            case 1:
                bindBanner(helper, item);
                hasBanner = true;
                break;
        }
    }


    private void bindRecItem(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {

        adjustCardSize(helper);
        bindItem(helper, item);
        // sex 0 picks the girl icon; any other value picks the boy icon.
        helper.setImageResource(R.id.active_iv_god, item.sex == 0 ? R.drawable.ic_girl_god : R.drawable.ic_boy_god);
        //vip 相关

        TextView tvVip = helper.getView(R.id.tv_vip);

        // Only the string "1" counts as VIP, and VIP names are drawn at size 18 here.
        if ("1".equals(item.vipStatus)) {
            VipUtils.showVipNameSized(activity, tvVip, item.vipGrade, 18);
        } else {
            VipUtils.showNormalName(activity, tvVip, R.color.main_text_black);
        }
    }

    private void adjustCardSize(BaseViewHolder helper) {
        float spacingPx = DensityUtils.dp2px(SPACING_DP);
        // Three gaps are removed, one on each side and one between the two columns. With a 1080px
        // screen and spacingPx 12, totalWidth is 1080 - 36 = 1044, and each column is 522.
        int totalWidth = (int) (screenWidth - spacingPx * (COLUMN_COUNT + 1));
        int columnWidth = totalWidth / COLUMN_COUNT;

        CardView cardView = helper.getView(R.id.card_view);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        lp.width = columnWidth;
        // Even positions get half a gap on the left and a full gap on the right; odd positions get
        // a full gap on the left and none on the right.
        if (!hasBanner) {
            if (helper.getAdapterPosition() % 2 == 0) {
                lp.leftMargin = (int) (spacingPx / 2.0f);
                lp.rightMargin = (int) spacingPx;
            } else {
                lp.leftMargin = (int) spacingPx;
                lp.rightMargin = 0;
            }
        } else {
            // After a banner, positions above 4 use the reverse parity: even ones take the full
            // left gap, and odd ones take the half left gap and full right gap. Positions 0 to 4
            // keep the default pattern.
            if (helper.getAdapterPosition() > 4) {
                if (helper.getAdapterPosition() % 2 == 0) {
                    lp.leftMargin = (int) spacingPx;
                    lp.rightMargin = 0;
                } else {
                    lp.leftMargin = (int) (spacingPx / 2.0f);
                    lp.rightMargin = (int) spacingPx;
                }
            } else {
                if (helper.getAdapterPosition() % 2 == 0) {
                    lp.leftMargin = (int) (spacingPx / 2.0f);
                    lp.rightMargin = (int) spacingPx;
                } else {
                    lp.leftMargin = (int) spacingPx;
                    lp.rightMargin = 0;
                }
            }
        }

        cardView.setLayoutParams(lp);


        final RelativeLayout container = helper.getView(R.id.rc_container);
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        imageParams.width = columnWidth;
        // The image container is made square at the column width, so in the example above it is
        // 522 by 522.
        imageParams.height = columnWidth;

        container.setLayoutParams(imageParams);
    }

    @Override
    protected String getAdapterType() {
        return "recommend";
    }
}
