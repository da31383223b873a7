/*
 * Shows gift pictures where each item is only an image URL string, using item_gift_list rows.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;

import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GiftListAdapter(List<String> data) {
        super(R.layout.item_gift_list, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_gift);
        // The URL string is loaded as is, and ic_load_none is the placeholder while it loads.
        ImageLoader.loadWithPlaceholder(mContext, item, R.drawable.ic_load_none, imageView);
    }
}
