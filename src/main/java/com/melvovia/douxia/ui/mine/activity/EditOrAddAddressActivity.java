/*
 * Decides between adding and editing from whether the start intent carries address JSON. start
 * serialises the bean with Gson, and initView parses it back and fills the form. The region lives
 * only in the bean: the picker callback sets it and showRegion displays it. Save reads the name,
 * phone and street from the form, checks them in order, writes them into that same bean and sends
 * it. The fields and the on...Clicked methods have no wiring in this class;
 * EditOrAddAddressActivity_ViewBinder hands that to EditAddressBinder.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.PostAddressBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.AddressPickTask;
import com.melvovia.douxia.widget.EditTextWithDel;
import com.melvovia.douxia.widget.framework.entity.City;
import com.melvovia.douxia.widget.framework.entity.County;
import com.melvovia.douxia.widget.framework.entity.Province;

import io.reactivex.Flowable;

/**
 * Adds a delivery address (customer/address/add), or edits the one given as the "address" extra
 * (customer/address/edit): receiver, mobile, province / city / county and the street. Finishes
 * with RESULT_OK once saved.
 */
public class EditOrAddAddressActivity extends SimpleActivity {

    public TextView mTvTitle;
    public RelativeLayout mRlLayout;
    public TextView mTvName;
    public EditTextWithDel mEdtName;
    public TextView mTvPhone;
    public EditTextWithDel mEdtPhone;
    public TextView mTvAddress;
    public ImageView mIvArrow;
    public TextView mTvAddressContent;
    public RelativeLayout mLayoutAddress;
    public TextView mTvAddressDetail;
    public EditTextWithDel mEdtAddressDetail;
    public RelativeLayout mLayoutAddressDetail;

    /** The address being edited, or a new one. */
    private PostAddressBean address;
    /**
     * True only when the intent carried non-empty address JSON. It picks the title, the endpoint,
     * and whether the picker gets the saved region.
     */
    private boolean editing;

    /**
     * Opens the screen for a result; address null adds a new address.
     */
    public static void start(Activity activity, PostAddressBean address, int requestCode) {
        // Without the extra, initView reads null and treats the screen as an add.
        Intent intent = new Intent(activity, EditOrAddAddressActivity.class);
        if (address != null) {
            intent.putExtra("address", new Gson().toJson(address));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        String json = getIntent().getStringExtra("address");
        // TextUtils.isEmpty covers both a missing extra and an empty one, so either means add.
        editing = !TextUtils.isEmpty(json);
        address = editing ? new Gson().fromJson(json, PostAddressBean.class) : new PostAddressBean();
        mTvTitle.setText(editing ? "编辑收货地址" : "新增收货地址");
        if (editing) {
            mEdtName.setText(address.receiveName);
            mEdtPhone.setText(address.mobile);
            mEdtAddressDetail.setText(address.detail);
            showRegion();
        }
    }

    private void showRegion() {
        // A null county shows as nothing. For example, province P, city C and county null give "P
        // C " with a trailing space.
        mTvAddressContent.setText(address.province + " " + address.city + " " + (address.county == null ? "" : address.county));
    }

    public void onMLayoutAddressClicked() {
        AddressPickTask task = new AddressPickTask(mActivity);
        task.setHiddenAllProvince(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The picker may give no county. It is then stored as empty text, so this path
                // never puts a null county into the bean.
                address.setProvince(province.getAreaName())
                        .setCity(city.getAreaName())
                        .setCounty(county == null ? "" : county.getAreaName());
                showRegion();
            }
        });
        // When editing, the three saved names are passed to the picker; a new address passes none.
        if (editing) {
            task.execute(address.province, address.city, address.county);
        } else {
            task.execute();
        }
    }

    public void onMIvReturnClicked() {
        finish();
    }

    public void onSaveClicked() {
        // The checks run in form order and return at the first failure, so each tap shows at most
        // one toast.
        String name = mEdtName.getText().toString().trim();
        String phone = mEdtPhone.getText().toString();
        String detail = mEdtAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入收货人");
            return;
        }
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtils.showToast(getString(R.string.phone_num_illegal));
            return;
        }
        if (TextUtils.isEmpty(address.province) || TextUtils.isEmpty(address.city)) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast("请输入详细地址");
            return;
        }
        // The phone goes through formatPhone only after isMobileNum has accepted the typed value.
        address.setName(name).setMobile(StringUtil.formatPhone(phone)).setDetail(detail);
        // The editing flag alone picks the endpoint. An edited bean also keeps every field parsed
        // from the extra alongside the new form values.
        Flowable<HttpResponse<Object>> call = editing ? mApiService.getEditAddress(address) : mApiService.getAddAddress(address);
        addSubscribe(call.compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.showSuccess("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }
}
