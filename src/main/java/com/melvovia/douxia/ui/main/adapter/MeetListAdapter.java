/*
 * Binds grab-call entries: the price with a per-minute suffix, a head image, and a call button
 * whose background is picked at random from five drawables on each bind.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.GrabCallListBean;

import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;
import java.util.Random;

public class MeetListAdapter extends BaseQuickAdapter<GrabCallListBean.GrabCallBean, BaseViewHolder> {

    /**
     * Indexed by random.nextInt(5) below, so that bound must match this array's length.
     */
    public int[] backgroundResIds = {R.drawable.sp_to_call_bg_blue,
            R.drawable.sp_to_call_bg_gre,
            R.drawable.sp_to_call_bg_org,
            R.drawable.sp_to_call_bg_pri,
            R.drawable.sp_to_call_bg_red};

    private final Random random = new Random();

    public MeetListAdapter(@Nullable List<GrabCallListBean.GrabCallBean> data) {
        super(R.layout.item_meet_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GrabCallListBean.GrabCallBean grabCallBean) {
        holder.setText(R.id.tv_video_price, grabCallBean.price + mContext.getString(R.string.txt_fee_min));
        // headUrl is loaded directly, without thumbnail conversion.
        ImageLoader.loadImage(mContext, grabCallBean.headUrl, ((ImageView) holder.getView(R.id.iv_head)));
        TextView mTvCall = holder.getView(R.id.tv_to_call);
        // A new pick happens every time a row is bound, so a row that scrolls off and back may
        // change colour.
        mTvCall.setBackground(mContext.getResources().getDrawable(backgroundResIds[random.nextInt(5)]));
    }
}
