/*
 * Binds each received gift's picture, name and count into an item_gift_rec row.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.RecGiftBean;

import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

public class GiftReceiveAdapter extends BaseQuickAdapter<RecGiftBean, BaseViewHolder> {

    public GiftReceiveAdapter(List<RecGiftBean> data) {
        super(R.layout.item_gift_rec, data);

    }

    @Override
    public void convert(BaseViewHolder holder, RecGiftBean giftBean) {
        ImageView imageView = holder.getView(R.id.iv_gift_show);
        // giftImage is loaded directly, with ic_gift_preload as the placeholder.
        ImageLoader.loadWithPlaceholder(mContext, giftBean.giftImage, R.drawable.ic_gift_preload, imageView);
        // Concatenating with "" makes a null giftName display as the text "null" rather than
        // throwing.
        holder.setText(R.id.tv_gift_name, "" + giftBean.giftName);
        // The count gets an "X " prefix with a space; for example, giftNum 5 shows as "X 5".
        holder.setText(R.id.tv_gift_rec, "X " + giftBean.giftNum);
    }
}
