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

/**
 * Two-column grid of home list cards with the same 4 dp gap layout as the activity list, reported
 * as the "chat" adapter type.
 */
public class ChatAdapter extends MainListBaseAdapter {

    public static final String TAG = "ActiveAdapter";

    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {

        bindChatItem(helper, item);
    }

    private static final int SPACING = 4;

    private static final int COLUMN_COUNT = 2;

    public ChatAdapter(SkinActivity activity, @Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(data);

        addItemType(0, R.layout.item_active);
        this.activity = activity;
    }


    @Override
    protected SkinActivity getActivity() {
        return activity;
    }

    /**
     * A vipStatus of "1" shows the badge for vipGrade. Any other value, including null, gets the
     * normal style.
     */
    protected void bindChatItem(BaseViewHolder holder, HomeListBean.HomeDataDtosBean item) {
        layoutCard(holder);
        bindItem(holder, item);
        TextView mTvVip = holder.getView(R.id.tv_vip);
        if ("1".equals(item.vipStatus)){
            VipUtils.showVip(activity, mTvVip, item.vipGrade, 18);
        } else{
            VipUtils.showNormal(activity, mTvVip, R.color.main_text_black);
        }
    }

    private void layoutCard(BaseViewHolder holder) {
        // Three gaps span the row, and the rest is split between the columns. At 1080 px and
        // density 3, dpToPx(4) is 12, so (1080 - 36) / 2 = 522 px. The cast comes before the
        // division, so an odd remainder is dropped.
        int lp_width = (int) (screenWidth - DensityUtils.dpToPx(SPACING) * 3.0F) / COLUMN_COUNT;
        //cardview布局尺寸
        CardView cardView = holder.getView(R.id.card_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        layoutParams.width = lp_width;

        holder.getLayoutPosition();
        // Even adapter positions form the left column. With a 12 px gap, a left card gets 6 left
        // and 12 right, and a right card gets 12 left and 0 right.
        if (holder.getAdapterPosition() % COLUMN_COUNT == 0) {      //第一列

            layoutParams.leftMargin = (int) (DensityUtils.dpToPx(SPACING) / 2);
            layoutParams.rightMargin = (int) DensityUtils.dpToPx(SPACING);
        } else {
            layoutParams.leftMargin = (int) DensityUtils.dpToPx(SPACING);
            layoutParams.rightMargin = 0;

        }
        cardView.setLayoutParams(layoutParams);
        //主题layout布局尺寸
        RelativeLayout themeLayout = holder.getView(R.id.rc_container);
        ViewGroup.MarginLayoutParams layoutParams_RecyclerView = (ViewGroup.MarginLayoutParams) themeLayout.getLayoutParams();
        int w_lp_width = lp_width;
        layoutParams_RecyclerView.width = w_lp_width;
        // Height equals width, so the container is square.
        layoutParams_RecyclerView.height = w_lp_width;
        themeLayout.setLayoutParams(layoutParams_RecyclerView);
    }

    @Override
    protected String getAdapterType() {
        return "chat";
    }
}
