/*
 * Shows a list of props that can be chosen, each with its image and whole-number price, and tracks
 * one selected row. bindProps draws either a blank placeholder cell or a real prop cell, and
 * highlights the container when its adapter position equals selectedPosition. setOnItemClick
 * updates that position and asks both the old and the new row to rebind, so only one row stays
 * highlighted. Callers read the choice back through getSelectedPosition.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.PropsBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

public class PropsAdapter extends BaseQuickAdapter<PropsBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted prop; -1 means nothing has been chosen yet.
     */
    private int selectedPosition = -1;

    public PropsAdapter(@Nullable List<PropsBean> data) {
        super(R.layout.item_pet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropsBean item) {
        bindProps(helper,item);
    }

    protected void bindProps(BaseViewHolder helper, PropsBean item) {
        FrameLayout container = helper.getView(R.id.fl_container);
        ImageView ivShow = helper.getView(R.id.iv_show);
        ImageView ivShowEmpty = helper.getView(R.id.iv_show_empty);
        TextView tvPrice = helper.getView(R.id.tv_price);
        if (item.propsImgUrl == null) {  //空白占位数据
            ivShowEmpty.setVisibility(View.VISIBLE);
            ivShow.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            // Recycled views need the selected state set in both branches, or a reused cell would
            // keep an earlier highlight.
            container.setSelected(false);
        } else {
            ivShowEmpty.setVisibility(View.GONE);
            ivShow.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, item.propsImgUrl, ivShow);
            container.setSelected(selectedPosition == helper.getAdapterPosition());
            // The price is cast to int before display, so 12.9 is shown as "12".
            helper.setText(R.id.tv_price, String.valueOf((int) item.propsPrice));
        }
    }

    @Override
    public void setOnItemClick(final View v, final int position) {
        super.setOnItemClick(v, position);
        // A click on the last row only runs the base handling and leaves the selection unchanged.
        if(position == getItemCount()-1){
            return;
        }
        int tmp = selectedPosition;
        selectedPosition = position;
        // Moving the selection from row 2 to row 5 refreshes row 2 to drop its highlight, then row
        // 5 to add it.
        if (tmp >= 0) {  //清除之前选中
            notifyItemChanged(tmp);
        }
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
