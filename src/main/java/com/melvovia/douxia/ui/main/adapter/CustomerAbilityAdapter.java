/*
 * Lists a user's skills, each with a photo, name, price line and order button, and registers taps
 * on that button as child clicks. setOwnerId must be called before binding, because each row
 * compares ownerId with the current user id to decide whether the order button is shown.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

public class CustomerAbilityAdapter extends BaseQuickAdapter {

    protected void convert(BaseViewHolder helper, Object item) {

        bindSkill(helper, (SkillInfoBean) item);
    }

    public CustomerAbilityAdapter(@Nullable List data) {
        super(R.layout.item_customer_ability, data);
    }

    protected void bindSkill(BaseViewHolder holder, SkillInfoBean item) {

        ImageView ability = holder.getView(R.id.iv_ability);
        ImageLoader.loadPlain(mContext, item.skillPhotoUrl, ability);
        String s;
        // A chargeType of "1" picks the tx_round_price suffix and every other value picks
        // tx_min_price; a null chargeType throws here.
        if (item.skillJsonInfo.chargeType.equals("1")) {
            s = mContext.getString(R.string.tx_round_price);
        } else {
            s = mContext.getString(R.string.tx_min_price);
        }
        // Fee, unit suffix, three spaces and the order count, e.g. fee 20 with count 5 gives 20 +
        // suffix + "   接单数:5".
        String price = item.skillJsonInfo.chargeFees + s + "   接单数:" + item.skillJsonInfo.takeScore;
        // The order button is hidden when the skill belongs to the current user
        holder.setText(R.id.tv_ability_name, item.skillName).setText(R.id.tv_ability_price, price)
                .setVisible(R.id.tv_place_order, !ownerId.equals(MsApplication.currentUserId)).addOnClickListener(R.id.tv_place_order);
    }

    /**
     * Null until setOwnerId runs; binding a row while it is null throws at ownerId.equals.
     */
    private String ownerId;

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
