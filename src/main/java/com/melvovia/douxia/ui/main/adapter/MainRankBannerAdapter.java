/*
 * Binds ranking-banner cards: each card picks a header icon from its ranking type and shows the
 * avatars of up to the first three entries in its rankingList.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MainRankBannerBean;

import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

public class MainRankBannerAdapter extends BaseQuickAdapter<MainRankBannerBean.RankingBannerListBean, BaseViewHolder> {

    public MainRankBannerAdapter(@Nullable List<MainRankBannerBean.RankingBannerListBean> data) {
        super(R.layout.item_main_rank_recycler, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MainRankBannerBean.RankingBannerListBean rankingBean) {
        ImageView ivRankHeader = holder.getView(R.id.iv_rank_header);
        ImageView ivRank1 = holder.getView(R.id.iv_rank1);
        ImageView ivRank2 = holder.getView(R.id.iv_rank2);
        ImageView ivRank3 = holder.getView(R.id.iv_rank3);

        // rankingType values 1 to 6 each map to one header drawable. Any other value matches no
        // case and leaves the header showing whatever image the recycled view held.
        switch (rankingBean.rankingType){
            case 6:
                ivRankHeader.setImageResource(R.drawable.ic_meili);
                break;
            case 3:
                ivRankHeader.setImageResource(R.drawable.ic_guardian);
                break;
            case 1:
                ivRankHeader.setImageResource(R.drawable.ic_fuhao);
                break;
            case 2:
                ivRankHeader.setImageResource(R.drawable.ic_gift);
                break;
            case 4:
                ivRankHeader.setImageResource(R.drawable.ic_biaobai);
                break;
            case 5:
                ivRankHeader.setImageResource(R.drawable.ic_zuanshi);
                break;
        }

        // Up to three top entries fill ivRank1 to ivRank3 in order. With fewer entries, the
        // remaining slots show the placeholder. A null rankingList is caught here, and all avatars
        // are skipped.
        try {
            if (rankingBean.rankingList.size()> 0){
                // Avatars go through getThumbnailUrl and loadAvatar, with ic_load_none as the
                // placeholder.
                ImageLoader.loadAvatar(mContext, ImageUrlUtils.getThumbnailUrl(rankingBean.rankingList.get(0).headUrl),R.drawable.ic_load_none,ivRank1);
            } else {
                ivRank1.setImageResource(R.drawable.ic_load_none);
            }
            if (rankingBean.rankingList.size() > 1){
                ImageLoader.loadAvatar(mContext, ImageUrlUtils.getThumbnailUrl(rankingBean.rankingList.get(1).headUrl),R.drawable.ic_load_none,ivRank2);
            } else {
                ivRank2.setImageResource(R.drawable.ic_load_none);
            }
            if (rankingBean.rankingList.size() > 2){
                ImageLoader.loadAvatar(mContext, ImageUrlUtils.getThumbnailUrl(rankingBean.rankingList.get(2).headUrl),R.drawable.ic_load_none,ivRank3);
            } else {
                ivRank3.setImageResource(R.drawable.ic_load_none);
            }
        }catch (Exception e){
            // Once an exception is thrown, the slots after the failing one are left unchanged for
            // this bind.
            e.printStackTrace();
        }
     }
}
