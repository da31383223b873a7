/*
 * Binds service-provider entries to a two-column grid of cards. convert casts each raw item and
 * hands it to bindServiceItem. bindServiceItem first resizes the card so that two cards and three
 * gaps fill the screen width. It then fills in the photo, display name, price with its unit, order
 * count, age and sex badge, and the online indicator. The screen width is read once in the
 * constructor and reused for every bind.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ServiceListBean;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

/**
 * 服务师列表adapter
 */
public class ServiceListAdapter extends BaseQuickAdapter {

    /**
     * Captured once at construction, so a later change in width, such as rotation, is not picked
     * up by this adapter instance.
     */
    private final int screenWidth;
    private static final int COLUMN_COUNT = 2;

    private static final int SPACE_DP = 4;

    public ServiceListAdapter(@Nullable List data) {
        super(R.layout.item_service_list, data);

        screenWidth = AppUtils.getScreenWidth();
    }

    /**
     * Set your item data
     */
    @Override
    protected void convert(final BaseViewHolder holder, final Object item) {
        // Every item must be a ServicersBean; any other type throws ClassCastException here.
        ServiceListBean.ServicersBean servicersBean = (ServiceListBean.ServicersBean) item;
        bindServiceItem(holder, servicersBean);
    }

    protected void bindServiceItem(BaseViewHolder holder, ServiceListBean.ServicersBean item) {
        adjustCardSize(holder);

        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        holder.setVisible(R.id.layout_skill, false);
        ImageLoader.loadImage(mContext, item.photo, R.drawable.ic_load_none, ivPhoto);
        String name = item.nickName;
        // An empty or null nickName falls back to customerId as the shown name.
        if (TextUtils.isEmpty(name)) {
            name = item.customerId;
        }
        String unit;
        // A chargeFeesType of "1" selects tx_round_price as the unit, and any other value selects
        // tx_min_price. A null chargeFeesType throws NullPointerException.
        if (item.chargeFeesType.equals("1")) {
            unit = mContext.getString(R.string.tx_round_price);
        } else {
            unit = mContext.getString(R.string.tx_min_price);
        }
        BaseViewHolder holder1 = holder.setText(R.id.tv_nick_name, name)
                .setText(R.id.tv_price, item.chargeFees + unit)
                .setText(R.id.tv_order_num, "接单数: " + item.takeScore);
        // At 18 or over, the real age and a sex-specific badge are shown, with sexType 1 getting
        // the boy background and male icon. Below 18 the text reads "18", and the badge background
        // and visibility are left as they were.
        if (item.age >= 18) {
            holder1.setText(R.id.tv_age, String.valueOf(item.age));
            if (item.sexType == 1) {
                holder1.setBackgroundRes(R.id.layout_age_sex, R.drawable.sp_tv_age_bg_boy)
                        .setImageResource(R.id.iv_sex, R.drawable.ic_mine_male);
            } else {
                holder1.setBackgroundRes(R.id.layout_age_sex, R.drawable.sp_tv_age_bg)
                        .setImageResource(R.id.iv_sex, R.drawable.ic_mine_female);
            }
            holder.setVisible(R.id.layout_age_sex, true);
        } else {
            holder1.setText(R.id.tv_age, "18");
        }
        // The status icon is selected only when onLine equals "1"; a null onLine leaves it
        // unselected.
        holder.getView(R.id.iv_status).setSelected("1".equals(item.onLine));

    }

    private void adjustCardSize(BaseViewHolder holder) {
        // Screen width minus three gaps, split over two columns. For example, width 1080 px with 4
        // dp as 12 px gives (1080 - 36) / 2 = 522 px per card.
        int width = (int) (screenWidth - DensityUtils.dp2px(SPACE_DP) * 3) / COLUMN_COUNT;
        holder.getLayoutPosition();

        CardView cardView = holder.getView(R.id.card_view);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        params.width = width;
        // Even adapter positions (left column) get half a gap on the left and a full gap on the
        // right. Odd positions get a full gap on the left and none on the right.
        if (holder.getAdapterPosition() % 2 == 0) {
            params.leftMargin = (int) (DensityUtils.dp2px(SPACE_DP) / 2);
            params.rightMargin = (int) DensityUtils.dp2px(SPACE_DP);
        } else {
            params.leftMargin = (int) DensityUtils.dp2px(SPACE_DP);
            params.rightMargin = 0;
        }
        cardView.setLayoutParams(params);

        // The photo container is made square, with its height set equal to the card width.
        RelativeLayout container = holder.getView(R.id.rc_container);
        params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.width = width;
        params.height = width;
        container.setLayoutParams(params);
    }
}
