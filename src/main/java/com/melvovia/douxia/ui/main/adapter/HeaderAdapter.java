/*
 * Keeps the selection as a set of customer ids alongside the list. convert marks each row's check
 * from the set, select toggles one id and redraws its row, and getSelectedIds joins the set for
 * the caller's request.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Recommended users' heads with a check mark; a tap selects or unselects one, and
 * getSelectedIds gives the selected customer ids for one follow request.
 */
public class HeaderAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {

    /**
     * Insertion-ordered, so the joined ids follow the order of selection; an id selected twice is
     * stored once.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();

    public HeaderAdapter(@Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(R.layout.item_rec_random, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        String path = TextUtils.isEmpty(item.photo) ? "" : ImageUrlUtils.getPhotoUrl(item.photo);
        ImageLoader.loadWithPlaceholder(mContext, path, R.drawable.ic_load_none, photo);
        // A row without a nickname shows the customer id instead.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName);
        helper.getView(R.id.iv_check).setSelected(selectedIds.contains(item.customerId));
    }

    public void select(int position) {
        HomeListBean.HomeDataDtosBean item = getItem(position);
        if (item == null) {
            return;
        }
        // remove returns false when the id was not selected, so one call toggles: tap A, then B,
        // then A again, and getSelectedIds gives "B".
        if (!selectedIds.remove(item.customerId)) {
            selectedIds.add(item.customerId);
        }
        // position is a data index; adding the header count gives the row's adapter position.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** The selected ids joined by commas; empty when none is selected. */
    public String getSelectedIds() {
        return TextUtils.join(",", selectedIds);
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }
}
