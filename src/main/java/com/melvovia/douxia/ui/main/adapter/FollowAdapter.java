/*
 * Shows two kinds of follow-tab rows: convert hands type-2 rows to bindSuggestion and every other
 * row to the base class's bindItem. The activity given to the constructor is stored for the base
 * class, for image loading and for starting screens. The suggestion card's caption comes from
 * setSuggestLikeViewText.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.main.activity.RecRandomActivity;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * The follow tab's cards: followed users (item type 0, the card of the other home lists) and
 * the "you may like" card (item type 2) with up to three recommended photos, which opens the
 * recommended users.
 */
public class FollowAdapter extends MainListBaseAdapter {

    /**
     * Caption of the suggestion card; while it is unset, the card shows an empty text.
     */
    private String suggestLikeViewText;

    public FollowAdapter(SkinActivity activity, @Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(data);
        addItemType(0, R.layout.item_new);
        addItemType(2, R.layout.item_follow_suggest);
        this.activity = activity;
    }

    public void setSuggestLikeViewText(String suggestLikeViewText) {
        this.suggestLikeViewText = suggestLikeViewText;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        if (item.getItemType() == 2) {
            bindSuggestion(helper, item);
        } else {
            bindItem(helper, item);
        }
    }

    private void bindSuggestion(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        helper.setText(R.id.tv_suggest, TextUtils.isEmpty(suggestLikeViewText) ? "" : suggestLikeViewText);
        // The three photo slots are filled from item.random by index, so random must hold at least
        // three entries; an empty entry loads an empty path with ic_load_none as the placeholder.
        int[] photoIds = {R.id.iv_random1, R.id.iv_random2, R.id.iv_random3};
        for (int i = 0; i < photoIds.length; i++) {
            ImageView photo = helper.getView(photoIds[i]);
            String path = TextUtils.isEmpty(item.random[i]) ? "" : ImageUrlUtils.getPhotoUrl(item.random[i]);
            ImageLoader.loadWithPlaceholder(activity, path, R.drawable.ic_load_none, photo);
        }
        // The whole card, not a single photo, opens RecRandomActivity.
        helper.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, RecRandomActivity.class)));
    }

    @Override
    protected SkinActivity getActivity() {
        return activity;
    }

    @Override
    protected String getAdapterType() {
        // The tag this adapter reports to the base class.
        return "follow";
    }
}
