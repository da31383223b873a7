/*
 * Lays out the new-user list as a two-column grid of cards, binds the shared card fields through
 * the base class and adds a VIP badge. Each bind first sizes the card and its square image
 * container from the screen width, then calls bindItem, then sets the badge. Its type string is
 * not "recommend", so blocking a user here removes the card without reordering.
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

public class NewAdapter extends MainListBaseAdapter {

    //列数
    private static final int COLUMN_COUNT = 2;
    //每项间距
    private static final int DEFAULT_MARGIN = 4;

    @Override
    protected void convert(BaseViewHolder helper, final HomeListBean.HomeDataDtosBean item) {
        bindNewItem(helper, item);
    }

    /**
     * The base constructor calls getActivity() while activity is still unset, so the assignment
     * after super is what gives the field its value. Item type 0 uses the item_new layout.
     */
    public NewAdapter(SkinActivity activity, @Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(data);
        addItemType(0, R.layout.item_new);
        this.activity = activity;
    }

    protected void bindNewItem(final BaseViewHolder helper, final HomeListBean.HomeDataDtosBean bean) {
        adjustCardSize(helper);
        bindItem(helper, bean);

        TextView tv_vip = helper.getView(R.id.tv_vip);
        // Only vipStatus "1" shows the grade badge; any other value gets the normal style in
        // black.
        if ("1".equals(bean.vipStatus)) {
            VipUtils.showVipGrade(activity, tv_vip, bean.vipGrade, 18);
        } else {
            VipUtils.showNormal(activity, tv_vip, R.color.main_text_black);
        }
    }

    private void adjustCardSize(BaseViewHolder helper) {
        // Card width is half of the screen width minus three gaps; e.g. at a density where 4dp is
        // 12px, a 1080px screen gives (1080 - 36) / 2 = 522px.
        float total_margin = screenWidth - DensityUtils.dp2px(DEFAULT_MARGIN) * 3;
        int width = (int) total_margin / 2;
        int position = helper.getLayoutPosition();
        //取出控件，调整宽高
        CardView cv_card = helper.getView(R.id.card_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cv_card.getLayoutParams();
        layoutParams.width = width;
        //调整margin
        if (helper.getAdapterPosition() % COLUMN_COUNT == 0) {
            layoutParams.leftMargin = (int) (DensityUtils.dp2px(DEFAULT_MARGIN) / 2);
            layoutParams.rightMargin = (int) DensityUtils.dp2px(DEFAULT_MARGIN);
        } else {
            layoutParams.leftMargin = (int) (DensityUtils.dp2px(DEFAULT_MARGIN));
            layoutParams.rightMargin = 0;
        }
        cv_card.setLayoutParams(layoutParams);

        //调整rc_container的宽高
        RelativeLayout rc_container = helper.getView(R.id.rc_container);
        ViewGroup.MarginLayoutParams rc_container_layoutParams = (ViewGroup.MarginLayoutParams) rc_container.getLayoutParams();
        rc_container_layoutParams.width = width;
        rc_container_layoutParams.height = width;
        rc_container.setLayoutParams(rc_container_layoutParams);
    }

    @Override
    protected SkinActivity getActivity() {
        return activity;
    }

    @Override
    protected String getAdapterType() {
        return "newPeople";
    }
}
