/*
 * Lists the user's skills. An entry with an empty skillName shows the add-skill tile. Other
 * entries show a photo, a name, a price and an on/off switch, where offType "1" means on. Toggling
 * the switch updates the status text right away and calls the server. On success offType is
 * flipped to match the switch; on failure the switch and text are rolled back, and error code 7001
 * offers to open ApplySkillActivity.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.module.bean.SkillJsonInfoDto;
import com.melvovia.douxia.module.bean.SwitchBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.ms.baselibrary.widget.switchbtn.SwitchButton;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 *
 * 我的技能列表
 */
public class MySkillAdapter  extends BaseQuickAdapter<SkillInfoBean, BaseViewHolder> {
    private final SimpleActivity activity;

    public MySkillAdapter(SimpleActivity activity, @Nullable List<SkillInfoBean> data) {
        super(R.layout.item_my_skill, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillInfoBean item) {
        convertSkill(helper,item);
    }

    protected void convertSkill(BaseViewHolder helper, SkillInfoBean item) {
        // An empty name marks the add tile; the other views in this row are not reset on this
        // path.
        if(TextUtils.isEmpty(item.skillName)){
            helper.setVisible(R.id.rl_skill_add,true);
        }else{
            helper.setVisible(R.id.rl_skill_add,false);
            TextView statusView = helper.getView(R.id.tv_status);
            SwitchButton switchButton = helper.getView(R.id.sw_btn);
            boolean checked = "1".equals(item.offType);
            // The switch is set with the no-event setter before the new listener is attached, so
            // binding a recycled row is not reported to any listener as a user toggle.
            switchButton.setCheckedNoEvent(checked);
            statusView.setText(checked?R.string.tx_open_server:R.string.tx_close_server);
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The UI changes before the server answers; updateSkillSwitch rolls it back if
                    // the call fails.
                    statusView.setText(isChecked?R.string.tx_open_server:R.string.tx_close_server);
                    ToastUtils.showResToast(isChecked?R.string.tx_open_server:R.string.tx_close_server);
                    //开关切换，调整接口
                    updateSkillSwitch(item,switchButton,statusView);
                }
            });
            ImageView ivPhoto = helper.getView(R.id.iv_skill_photo);
            ImageLoader.load(mContext, item.skillPhotoUrl, ivPhoto);
            helper.setText(R.id.tv_skill_name, item.skillName);
            // The price stays empty when there is no fee info or the fee is 0. Otherwise it is the
            // fee followed by a unit string: tx_round_price when chargeType is "1", tx_min_price
            // for any other value. For example, fee 50 with type "1" gives "50" plus the
            // round-price text.
            String price="";
            if(item.skillJsonInfo != null){
                if( item.skillJsonInfo.chargeFees!=0){
                    SkillJsonInfoDto json =item.skillJsonInfo;
                    price+=json.chargeFees;
                    if("1".equals(json.chargeType)){
                        price+=mContext.getString(R.string.tx_round_price);
                    }else{
                        price+=mContext.getString(R.string.tx_min_price);
                    }
                }
            }
            helper.setText(R.id.tv_skill_price, price);
        }
    }

    /**
     * 上传技能开关状态
     */
    private void updateSkillSwitch(SkillInfoBean item, SwitchButton switchButton, TextView statusView) {
        // No handleResult step here, so the raw HttpResponse code is examined below, with 0
        // meaning success.
        Disposable disposable = activity.dataManager.switchSkillStatus(item.skillId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<HttpResponse<SwitchBean>>() {
                    @Override
                    public void onNext(HttpResponse<SwitchBean> stringHttpResponse) {
                        handleResponse(stringHttpResponse);
                    }
                    public void handleResponse(HttpResponse<SwitchBean> stringHttpResponse) {
                        int code = stringHttpResponse.getCode();
                        String msg = stringHttpResponse.getMessage();
                        if(code==0){
                            // Flips the stored state so that a later rebind shows the switch as
                            // the user left it.
                            if("1".equals(item.offType)){
                                item.offType="0";
                            }else {
                                item.offType="1";
                            }
                        }else{
                            ToastUtils.showToast(msg);
                            // Rolls back by inverting the current checked state, then makes the
                            // status text match it again.
                            switchButton.setCheckedNoEvent(!switchButton.isChecked());
                            statusView.setText(switchButton.isChecked()?R.string.tx_open_server:R.string.tx_close_server);
                            // For code 7001 the server message is shown in a confirm dialog; OK
                            // opens ApplySkillActivity with skillType 1.
                            if(code==7001){
                                DialogUtils.showConfirmDialog(mContext, msg, mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(mContext, ApplySkillActivity.class);
                                        intent.putExtra("skillType",1);
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }, mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
        activity.addSubscribe(disposable);
    }
}
