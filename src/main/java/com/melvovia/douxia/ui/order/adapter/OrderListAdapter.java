/*
 * Shows skill orders in item_dx_order_list rows with the other party's name, date plus price,
 * skill name, coin total and photo. orderStatus picks the status text and which of btn_cancel and
 * btn_next appear. Most branches also check whether the current customer,
 * MsApplication.customerId, is the order's server. One case reads a local record from DaoManager.
 * Button clicks are reported through the adapter's child-click listener.
 */
package com.melvovia.douxia.ui.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.SkillOrderDto;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<SkillOrderDto, BaseViewHolder> {

    /**
     * Chooses the amount field: true shows data.coin, false shows data.incomeCoin.
     */
    private final boolean isIncome;

    public OrderListAdapter(@Nullable List<SkillOrderDto> data, boolean isIncome) {
        super(R.layout.item_dx_order_list, data);
        this.isIncome = isIncome;

    }

    @Override
    protected void convert(BaseViewHolder holder, SkillOrderDto item) {
        bindSkillOrderItem(holder,item);
    }

    protected void bindSkillOrderItem(BaseViewHolder helper, SkillOrderDto data) {
        String reward = StringUtils.formatPrice(data.chargeFees);
        String priceUnit = this.mContext.getString(R.string.tx_min_price);
        // skillChargeFeesType "1" switches the unit from per-minute to per-round; this call needs
        // the field to be non-null.
        if (data.skillChargeFeesType.equals("1")) {
            priceUnit = this.mContext.getString(R.string.tx_round_price);
        }
        String price = "1".equals(data.skillChargeFeesType)
                ? reward+ priceUnit : reward + priceUnit;
        // The chosen value must be non-null, because replaceAll is called on it below.
        String coin = isIncome ? data.coin : data.incomeCoin;
        helper.setText(R.id.tv_user_name, data.otherNickName)
                .setText(R.id.tv_order_info, StringUtils.formatDate(data.createTime, "MM月dd日 HH:mm ") + price)
                .setText(R.id.tv_game_name, data.skillName)
                .setText(R.id.tv_order_coin, String.format(mContext.getString(R.string.tx_pay_all), (coin.replaceAll("\\.0+$", ""))))
                .addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.btn_next);

        // In BaseViewHolder, setGone(id, true) shows the view and false hides it. A status with no
        // case leaves the buttons as the recycled row last had them.
        switch (data.orderStatus) {
            case "1"://未接单
                helper.setText(R.id.tv_order_status, R.string.tx_not_get_order);
                // Not accepted yet: the server sees cancel and an accept button; the other party
                // sees neither.
                if(MsApplication.customerId.equals(data.serverCustomerId)){
                    helper.setGone(R.id.btn_cancel,true)
                            .setGone(R.id.btn_next,true)
                            .setText(R.id.btn_next,R.string.tx_get_order);
                }else {
                    helper.setGone(R.id.btn_cancel,false)
                            .setGone(R.id.btn_next,false);
                }
                break;
            case "2"://已接单
                helper.setText(R.id.tv_order_status, R.string.tx_has_get_order);
                if(MsApplication.customerId.equals(data.serverCustomerId)){
                    helper.setGone(R.id.btn_cancel,false)
                            .setGone(R.id.btn_next,true)
                            .setText(R.id.btn_next,R.string.tx_order_start);
                }else {
                    // The other party's buttons depend on the locally stored game record for this
                    // orderNo. A local status of "3" offers the agree-to-start action; with no
                    // record, or any other status, both buttons are hidden.
                    GameInfoDB loveManPlay = DaoManager.getInstance().queryGameInfo(data.orderNo);
                    if(loveManPlay != null && "3".equals(loveManPlay.orderStatus)){
                        helper.setGone(R.id.btn_next,true)
                                .setGone(R.id.btn_cancel,true)
                                .setText(R.id.btn_next, R.string.tx_order_agree_start);
                    }else {
                        helper.setGone(R.id.btn_cancel,false)
                                .setGone(R.id.btn_next,false);
                    }
                }

                break;
            case "3"://进行中
                helper.setText(R.id.tv_order_status, R.string.tx_order_running);
                // In progress: only the non-server side gets the confirm-done button, and cancel
                // is hidden for both.
                if(MsApplication.customerId.equals(data.serverCustomerId)){
                    helper.setGone(R.id.btn_cancel,false)
                            .setGone(R.id.btn_next,false);
                }else {
                    helper.setGone(R.id.btn_cancel,false)
                            .setGone(R.id.btn_next,true)
                            .setText(R.id.btn_next,R.string.tx_ensure_done);
                }
                break;
            case "4"://订单完成，去评价
                helper.setText(R.id.tv_order_status, R.string.tx_order_comp)
                        .setGone(R.id.btn_cancel,false)
                        .setGone(R.id.btn_next,true)
                        .setText(R.id.btn_next,R.string.tx_evluate);
                // Completed: the evaluate button is shown first and then hidden again for the
                // server, so only the other party can evaluate.
                if(MsApplication.customerId.equals(data.serverCustomerId)){
                    helper.setGone(R.id.btn_next,false);
                }
                break;
            case "5"://订单取消；
                helper.setText(R.id.tv_order_status, R.string.tx_order_cancel)
                        .setGone(R.id.btn_cancel,false)
                        .setGone(R.id.btn_next,false);
                break;
            case "6"://结算状态
                helper.setText(R.id.tv_order_status, R.string.tx_order_comp)
                        .setGone(R.id.btn_cancel,false);
                // Settled: the literal label "再来一单" shows only when the current customer is not
                // the server.
                helper.setGone(R.id.btn_next,!MsApplication.customerId.equals(data.serverCustomerId))
                        .setText(R.id.btn_next,"再来一单");

                break;
        }
        // The photo is loaded for every status, including unmatched ones.
        ImageView ivHead = helper.getView(R.id.iv_game_photo);
        ImageLoader.load(mContext, data.photoUrl,ivHead);
    }

}
