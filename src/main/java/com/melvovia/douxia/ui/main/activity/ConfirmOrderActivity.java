/*
 * Shows a confirmation screen for ordering one skill from another user, then creates the order and
 * tells that user about it. start() passes the customer and skill ids as extras. initView reads
 * them, wires the remark counter and the quantity widget, and requests the order info; when it
 * arrives, it fills orderInfo, the price line and the default service time. Quantity changes
 * recompute the subtotal from orderInfo, the time picker overwrites serviceTime, and the confirm
 * button sends serviceTime, quantity and remark to the server. On success a dialog closes the
 * screen, and a custom instant message carrying the order number goes to the customer.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CreatOrderInfoBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.OrderDxDetailBean;
import com.melvovia.douxia.module.bean.SkillCreateOrderReq;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LinkagePickerHelper;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.MsgSendCallback;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.widget.EditTextWithNum;
import com.melvovia.douxia.widget.framework.entity.OrderTimeFirst;
import com.melvovia.douxia.widget.framework.entity.OrderTimeSec;
import com.melvovia.douxia.widget.framework.entity.OrderTimeThird;
import com.melvovia.douxia.widget.framework.picker.LinkagePicker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfirmOrderActivity extends SimpleActivity {

    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.edit_num)
    EditTextWithNum mEditNum;
    @BindView(R.id.tv_all_price_txt)
    TextView mTvAllPriceTxt;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_order_price_all)
    TextView mTvOrderPriceAll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_charge_type)
    TextView mTvChargeType;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_skill_name)
    TextView mTvSkillName;
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.tv_input_limit)
    TextView mTvInputLimit;

    /**
     * Read from the launching intent in initView under the keys start() writes. Both stay null if
     * there is no intent, and both go into the info request and the order request.
     */
    private String customerId;
    private String skillId;
    private SkillInfoBean skillInfo;
    /**
     * Null until the info request succeeds; refreshPrice and showTimePicker check it before use.
     */
    private CreatOrderInfoBean orderInfo;
    /**
     * Service start time as the millisecond string the server sent: first set to
     * orderInfo.firstTime, then replaced by the picked slot. It is set only in bindOrderInfo and
     * in the picker, which itself needs orderInfo, so once submitOrder finds it non-empty,
     * orderInfo is bound and sendOrderMessage can read it.
     */
    private String serviceTime;
    /**
     * Unit word shown after the price: 局 (per round) when chargeType is "1", 小时 (per hour) for any
     * other value.
     */
    private String chargeUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.confirm_order);
        Intent intent = getIntent();
        if (intent != null) {
            customerId = intent.getStringExtra("customerId");
            skillId = intent.getStringExtra("skillId");
        }
        initListeners();
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        // The chain turns the HttpResponse wrapper into the bare CreatOrderInfoBean before it
        // reaches the subscriber, whose onNext hands it to bindOrderInfo; the disposable is
        // registered through addSubscribe.
        Disposable disposable = mDataManager.getCreateOrderInfo(skillId, customerId)
                .compose(RxUtil.RxSchedulers.<HttpResponse<CreatOrderInfoBean>>rxSchedulerHelper())
                .compose(RxUtil.RxSchedulers.<CreatOrderInfoBean>handleResult())
                .subscribeWith(new ApiSubscriber<CreatOrderInfoBean>(mContext) {
                    @Override
                    public void onNext(CreatOrderInfoBean creatOrderInfoBean) {
                        onSuccess(creatOrderInfoBean);
                    }

                    public void onSuccess(CreatOrderInfoBean creatOrderInfoBean) {
                        bindOrderInfo(creatOrderInfoBean);
                    }

                });
        addSubscribe(disposable);
    }

    /**
     * Stores the info first because refreshPrice reads this.orderInfo for chargeFees; calling
     * refreshPrice here prices whatever count the widget already holds.
     */
    private void bindOrderInfo(CreatOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
        ImageLoader.loadWithPlaceholder(mContext, this.orderInfo.photo, R.drawable.ic_load_none, mIvPhoto);
        mTvNickName.setText(this.orderInfo.nickName);
        chargeUnit = this.orderInfo.customerSkillJsonInfo.chargeType.equals("1") ? "局" : "小时";
        mTvPrice.setText(this.orderInfo.customerSkillJsonInfo.chargeFees+"虾米/" + chargeUnit);
        mTvChargeType.setText(chargeUnit);
        mTvSkillName.setText(this.orderInfo.skillName);
        refreshPrice();
        // firstTime must parse as epoch milliseconds, because Long.parseLong runs here and on the
        // label line, before formatTime is entered.
        LogUtils2.debug("SkinActivity", "time = " + StringUtils.formatTimestamp(Long.parseLong(orderInfo.firstTime)));
        serviceTime = orderInfo.firstTime;
        // The label always carries the today prefix and only hour and minute, e.g. a firstTime
        // falling at 14:30 local time shows "今天  14:30".
        mTvServiceTime.setText("今天  "+formatTime(Long.parseLong(orderInfo.firstTime)));
    }

    /**
     * Formats epoch milliseconds as 24-hour HH:mm in the device's default time zone; any exception
     * is printed and yields an empty string, and a null argument fails while unboxing inside the
     * try, so it also gives "".
     */
    public String formatTime (final Long time) {
        try {
            Date date = new Date(time);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            return df.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private void initListeners() {
        mTvInputLimit.setText(String.format(getString(R.string.tx_can_input_limit), 50));
        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentInput = editable.toString();
                // Shows characters left out of 50, e.g. 12 typed gives 38; it only updates the
                // label.
                mTvInputLimit.setText(String.format(getString(R.string.tx_can_input_limit), 50 - contentInput.length()));
            }
        });
        // Adding, subtracting and a directly edited count all reprice; tapping the field does
        // nothing.
        mEditNum.setNumEdtListener(new EditTextWithNum.NumEdtListener() {
            @Override
            public void addProductCart() {
                refreshPrice();
            }

            @Override
            public void subProductCart() {
                refreshPrice();
            }

            @Override
            public void numChanged() {
                refreshPrice();
            }

            @Override
            public void clickEdt(EditTextWithNum numEdt) {
            }
        });

    }

    /**
     * Always updates the quantity text, and only when orderInfo is present computes count ×
     * chargeFees, e.g. 3 × 20 = 60, shown as a colored subtotal and again as the total with the
     * number at size 25 and the unit at 14.
     */
    private void refreshPrice() {
        int textNum = mEditNum.getTextNum();
        mTvOrderNum.setText("数量:" + textNum);
        if (orderInfo != null) {
            int price = textNum * orderInfo.customerSkillJsonInfo.chargeFees;
            SpannableStringBuilder sb = new SpanUtils().append("小计:").setForegroundColor(mContext.getResources().getColor(R.color.main_text_black))
                    .append(price+"虾米")
                    .setForegroundColor(mContext.getResources().getColor(R.color.huakai_red))
                    .create();

            mTvOrderPrice.setText(sb);

            SpannableStringBuilder sbTx = new SpanUtils()
                    .append(String.valueOf(price))
                    .setForegroundColor(mContext.getResources().getColor(R.color.huakai_red))
                    .setFontSize(25, true)
                    .append("虾米")
                    .setFontSize(14, true)
                    .setForegroundColor(mContext.getResources().getColor(R.color.huakai_red))
                    .create();

            mTvOrderPriceAll.setText(sbTx);
        }
    }

    @OnClick({R.id.iv_return,R.id.layout_select_time,R.id.tv_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.layout_select_time:
                showTimePicker();
                break;
            case R.id.tv_confirm_order:
                submitOrder();
                break;
        }
    }

    /**
     * Does nothing until orderInfo exists, since the picker's choices are built from
     * orderInfo.firstTime.
     */
    private void showTimePicker() {
        if (orderInfo != null) {
            LinkagePicker picker = LinkagePickerHelper.createOrderTimePicker(mContext, orderInfo.firstTime);
            picker.setOnPickListener(new LinkagePicker.OnPickListener() {
                @Override
                public void onPicked(Object item1, Object item2, Object item3) {
                    // The columns arrive as Objects and are cast to the helper's entity types; the
                    // first gives the date label, the second gives both the time label and the
                    // timestamp stored in serviceTime, and the third is not read.
                    OrderTimeFirst timeFirst = (OrderTimeFirst) item1;
                    OrderTimeSec timeSec = (OrderTimeSec) item2;
                    OrderTimeThird timeThird = (OrderTimeThird) item3;
                    String datePicked = timeFirst.getName();
                    String timePicked = timeSec.getName();
                    serviceTime = timeSec.getTime();
                    mTvServiceTime.setText(datePicked + " " + timePicked);
                }
            });
            picker.show();
        }
    }

    /**
     * Needs a service time and a count of at least 1, showing a tip and stopping otherwise, then
     * posts the order with the signed-in user id from MsApplication and the remark text.
     */
    private void submitOrder () {
        if (TextUtils.isEmpty(serviceTime)) {
            ToastUtils.showTip("请选择服务开始时间");
            return;
        }
        if (TextUtils.isEmpty(serviceTime)) {
            ToastUtils.showTip("请选择服务开始时间");
            return;
        }
        int textNum = mEditNum.getTextNum();
        if (textNum < 1) {
            ToastUtils.showTip("请选择购买数量");
            return;
        }
        SkillCreateOrderReq request = new SkillCreateOrderReq(
                serviceTime ,
                MsApplication.userId,
                customerId,
                skillId,
                textNum,
                mEdtInput.getText().toString());
        Disposable disposable = mDataManager.createSkillOrder(request).compose(RxUtil.RxSchedulers.<HttpResponse<OrderDxDetailBean>>rxSchedulerHelper())
                .compose(RxUtil.RxSchedulers.<OrderDxDetailBean>handleResult())
                .subscribeWith(new ApiSubscriber<OrderDxDetailBean>(mContext) {
                    @Override
                    public void onNext(OrderDxDetailBean orderDxDetailBean) {
                        onSuccess(orderDxDetailBean);
                    }

                    // The dialog and the instant message start together: the message is sent
                    // without waiting for OK, and OK dismisses the dialog and finishes the screen.
                    public void onSuccess(OrderDxDetailBean orderDxDetailBean) {
                        DialogUtils.showConfirmDialog(ConfirmOrderActivity.this.mContext, "创建订单成功!",
                                getString(R.string.ok),
                                (dialog, which) -> onDialogConfirmed(dialog, which));
                        sendOrderMessage(orderDxDetailBean);
                    }

                    private void onDialogConfirmed(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }

                    // The base handler runs first; code 5001 goes to AppUtils.handleApiError with
                    // the message, and every other code only shows the message as a toast.
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.getCode() == 5001) {
                            AppUtils.handleApiError(ConfirmOrderActivity.this.mContext, e.getCode(), e.getDisplayMessage());
                        } else {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Builds an attachment from the new order number, the fixed value "1", the skill name and four
     * sender and receiver title and tip strings, and wraps it in a peer-to-peer message to
     * customerId whose text is the skill name in brackets.
     */
    private void sendOrderMessage(OrderDxDetailBean orderDxDetailBean) {
        GameAttachment attachment = new GameAttachment(orderDxDetailBean.orderNo, "1", orderInfo.skillName,
                mContext.getString(R.string.tx_order_1_send_title),
                mContext.getString(R.string.tx_order_1_rec_title),
                mContext.getString(R.string.tx_order_1_send_tips),
                mContext.getString(R.string.tx_order_1_rec_tips));
        IMMessage msg = MessageBuilder.createCustomMessage(customerId, SessionTypeEnum.P2P, "[ "+orderInfo.skillName+" ]", attachment);
        // The second argument false means this is a first send, not a resend. A failed send is
        // only told in a toast, and the order stands whether or not the message is delivered.
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new MsgSendCallback());
    }

    /**
     * Launches the screen with both ids under the keys initView reads; starting it without these
     * extras leaves both ids null.
     */
    public static void start(Context context, String customerId, String skillId) {
        Intent starter = new Intent(context, ConfirmOrderActivity.class);
        starter.putExtra("customerId", customerId);
        starter.putExtra("skillId", skillId);
        context.startActivity(starter);
    }

}
