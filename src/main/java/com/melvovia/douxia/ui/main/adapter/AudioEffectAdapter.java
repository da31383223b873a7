/*
 * Shows MusicBean entries as sound effect tiles, each sized to half the height of the container
 * passed in, with an icon loaded from imgUrl and the music name as its label. convert casts every
 * item to MusicBean, so the list must hold only that type.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.db.MusicBean;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

/**
 * 音效Adapter
 */

public class AudioEffectAdapter extends BaseQuickAdapter {

    public static final String TAG = "AudioEffectAdapter";

    /**
     * Source of the tile height, read again on every bind; if the container has not been laid out
     * yet its height is 0 and so is the tile's.
     */
    private ViewGroup container;

    public AudioEffectAdapter(@Nullable List<MusicBean> data, ViewGroup container) {

        super(R.layout.item_auddio_effect, data);
        this.container = container;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindItem(helper, (MusicBean) item);
    }

    protected void bindItem(BaseViewHolder holder, MusicBean item) {

        LinearLayout giftLayout = holder.getView(R.id.layout_gift);
        int h = container.getHeight();
        LogUtils2.debug(TAG, "height = " + h);
        ViewGroup.LayoutParams layoutParams = giftLayout.getLayoutParams();
        // Two tiles fill the container's height: a height of 400 gives 200 each, and an odd height
        // loses one pixel to integer division.
        layoutParams.height = h / 2;
        giftLayout.setLayoutParams(layoutParams);
        ImageView iconView = holder.getView(R.id.iv_audio_show);
        ImageLoader.loadImage(mContext, item.imgUrl, R.drawable.ic_gift_preload, iconView);
        holder.setText(R.id.tv_audio_name, item.musicName);
    }
}
