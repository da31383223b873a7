/*
 * Binds each received-gift entry into a row built from the layout id the caller passes in, loading
 * the gift image and printing the gift count next to it.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ReceiveGiftsBean;

import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

public class CustomerGiftReceiveAdapter extends BaseQuickAdapter<ReceiveGiftsBean, BaseViewHolder> {

    public CustomerGiftReceiveAdapter(int leyoutResId,@Nullable List<ReceiveGiftsBean> data) {
        super(leyoutResId,data);
    }


    @Override
    public void convert(BaseViewHolder holder, ReceiveGiftsBean receiveGiftsBean) {
        ImageView imageView = holder.getView(R.id.iv_gift);
        // imgUrl is loaded as stored, without thumbnail conversion, and ic_gift_preload is the
        // placeholder while it loads.
        ImageLoader.loadWithPlaceholder(mContext,receiveGiftsBean.imgUrl,R.drawable.ic_gift_preload,imageView);
        // The count is printed as given with an "x" prefix; for example, num 3 renders as "x3".
        holder.setText(R.id.tv_gift_num,"x"+receiveGiftsBean.num);
    }
}
