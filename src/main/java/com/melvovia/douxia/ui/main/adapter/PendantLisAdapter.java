/*
 * Binds avatar pendant choices. An entry flagged isMore becomes a "查看" link followed by moreLabel.
 * Every other entry shows the photo with its pendant, its name, a price or VIP tip and an
 * ownership tip. moreLabel is fixed at construction and exposed through getMoreLabel.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ChoiceListBean;
import com.melvovia.douxia.widget.PhotoWithPendantView;

import java.util.List;

/**
 * 头像挂件列表
 */
public class PendantLisAdapter extends BaseQuickAdapter<ChoiceListBean, BaseViewHolder> {

    private String moreLabel = "";

    public PendantLisAdapter(@Nullable List<ChoiceListBean> data, String moreLabel) {
        super(R.layout.item_pendant_list, data);
        this.moreLabel = moreLabel;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ChoiceListBean bean) {
        bindPendant(helper, bean);
    }

    protected void bindPendant(final BaseViewHolder helper, final ChoiceListBean bean) {
        // Both branches toggle both layouts, because a recycled row may have shown the other kind
        // of entry.
        if (bean.isMore) {
            helper.setVisible(R.id.layout_more, true)
                    .setVisible(R.id.layout_pendant, false)
                    .setText(R.id.tv_more, "查看" + moreLabel);
        } else {
            helper.setVisible(R.id.layout_more, false)
                    .setVisible(R.id.layout_pendant, true);
            ((PhotoWithPendantView)helper.getView(R.id.pendant_view)).setPhotoAndPendant(bean.photoUrl, bean.photoPendantUrl);
            helper.setText(R.id.tv_pendant_name, bean.pendantNickname);

            // chargeType 1 marks a VIP pendant. Otherwise price is parsed as a number and
            // truncated, e.g. "12.9" shows as 12 in the pendant_price text.
            if (bean.chargeType == 1) {
                helper.setText(R.id.tv_pendant_tips, R.string.vip_pendant);
            } else {
                String price = "" + (int) Double.parseDouble(bean.price);
                helper.setText(R.id.tv_pendant_tips, mContext.getString(R.string.pendant_price, price));
            }
            // pendantStatus 1 shows the in-use tip, 2 shows the bought tip, and any other value
            // hides the tip.
            if (bean.pendantStatus == 1) {
                helper.setVisible(R.id.tv_tips, true);
                helper.setText(R.id.tv_tips, R.string.is_using);
            } else if (bean.pendantStatus == 2) {
                helper.setVisible(R.id.tv_tips, true);
                helper.setText(R.id.tv_tips, R.string.has_buied);
            } else {
                helper.setVisible(R.id.tv_tips, false);
            }
        }
    }

    public String getMoreLabel() {
        return moreLabel;
    }


}
