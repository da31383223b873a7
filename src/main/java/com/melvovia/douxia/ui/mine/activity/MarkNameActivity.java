/*
 * Lets the user set or clear a remark name for another user, identified by targetId, which start
 * passes in and which comes back to the caller as the "markName" result extra. initData prefills
 * the editor with the existing remark, or with the target id when there is none. It then attaches
 * a watcher that caps the text at MAX_LENGTH characters and switches the right-hand button between
 * a delete label and a save label. Tapping that button sends a delete request for empty trimmed
 * input and a save request otherwise. On a zero response code, both paths update the local DAO
 * record and, if the user is already in NimUserInfoCache, refresh that cache entry before
 * finishing with RESULT_OK.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.bean.MarkResult;
import com.melvovia.douxia.module.bean.NimUserInfoImp;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.setting.activity.MarkListActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.EditTextWithDel2;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;

import io.reactivex.disposables.Disposable;

public class MarkNameActivity extends SimpleActivity {

    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.nick_name_edt)
    EditTextWithDel2 mNickNameEdt;
    @BindView(R.id.tv_name_tips)
    TextView mTvNickNameTips;
    //最大的字符数
    private final static int MAX_LENGTH = 9;
    //目标ID
    private String targetId;

    public static final String TAG = "NickNameActivity";
    private ApiService2 apiService;
    /**
     * Holds the most recent text cut down by the watcher.
     */
    private String trimmedText;

    /**
     * Opens the editor for a result under requestCode, with targetId used later as the key for
     * both requests and for the DAO and cache updates. The nickName extra is only added when
     * non-null, and initData treats a missing extra and an empty one alike.
     */
    public static void start(Activity activity, String userId, String nickName, int requestCode) {
        Intent i = new Intent(activity, MarkNameActivity.class);
        i.putExtra("targetId", userId);
        if (nickName != null) {
            i.putExtra("nickName", nickName);
        }
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initData() {
        mTvNickNameTips.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.tx_set_mark));
        mTvRight.setText(getString(R.string.save));
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        String nickName = intent.getStringExtra("nickName");


        mNickNameEdt.setHint(getString(R.string.tx_input_mark));
        apiService = MsApplication.getAppComponent().getApiService();

        // The watcher is attached before the text is filled in, so the prefilled value also goes
        // through the length cap and sets the button label. For example, with no remark and a
        // 12-character id, the editor starts with the id's first 9 characters.
        mNickNameEdt.addTextChangedListener(textWatcher);
        if (TextUtils.isEmpty(nickName)) {
            mNickNameEdt.setText(targetId);
        } else {
            mNickNameEdt.setText(nickName);
        }
        // Puts the cursor at the end of whatever text survived the watcher.
        mNickNameEdt.setSelection(mNickNameEdt.getText().toString().length());

    }

    @OnClick({R.id.iv_return, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right:
                saveName();
                break;

        }
    }


    /**
     * Chooses between deleting and saving from the trimmed text, so input made only of spaces
     * shows the save label yet is sent as a delete. On a non-zero code, both paths stay on this
     * screen and toast the server message.
     */
    @OnClick(R.id.tv_right)
    public void onClick() {
        String inputName = mNickNameEdt.getText().toString().trim();

        if (TextUtils.isEmpty(inputName)) {
            //删除备注
            addSubscribe((Disposable) apiService.deleteCustomerRemark(targetId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new ApiSubscriber(mActivity) {
                        // The raw ApiSubscriber delivers an untyped object, which is cast to
                        // HttpResponse before it is handled.
                        @Override
                        public void onNext(Object o) {
                            onResponse((HttpResponse) o);
                        }

                        public void onResponse(HttpResponse<Object> response) {

                            if (response.getCode() == 0) {
                                ToastUtils.showToast("备注删除成功");
                                // The stored remark is cleared first, and the cache entry below is
                                // then rebuilt from the record's nickName field.
                                DaoManager.getInstance().clearRemark(targetId);
                                //更新NimUserInfoCache
                                if (NimUserInfoCache.getInstance().getUserInfo(targetId) != null) {
                                    // Only users already present in NimUserInfoCache are
                                    // refreshed, and only when the DAO also has a record for them.
                                    IMUserBean sipContactBean = DaoManager.getInstance().queryUser(targetId);
                                    if (sipContactBean != null) {
                                        // A null or empty photo is passed on as an empty string.
                                        NimUserInfoImp userInfo = new NimUserInfoImp(sipContactBean.customerId, sipContactBean.nickName, TextUtils.isEmpty(sipContactBean.photo) ? "" : sipContactBean.photo, sipContactBean.sex,
                                                sipContactBean.vipStatus, sipContactBean.vipGrade, sipContactBean.vipPhotoPendantUrl, sipContactBean.labelName, sipContactBean.labelStatus);
                                        NimUserInfoCache.getInstance().addOrUpdateUsers(userInfo, true);
                                    }
                                }

                                Intent intent = new Intent();
                                // An empty markName tells the caller that the remark was removed.
                                intent.putExtra("markName", "");
                                setResult(RESULT_OK, intent);
                                // Hides the keyboard of the focused view before the screen closes.
                                AppUtils.hideSoftInput(mActivity.getCurrentFocus());

                                finish();
                            } else {
                                ToastUtils.showToast(response.getMessage());
                            }
                        }
                    }));
        } else {
            //保存备注
            addSubscribe((Disposable) apiService.saveCustomerRemark(targetId, inputName)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new ApiSubscriber(mActivity) {
                        @Override
                        public void onNext(Object o) {
                            onResponse((HttpResponse) o);
                        }

                        public void onResponse(HttpResponse<MarkResult> response) {
                            // The data is read before the code check; a zero code with null data
                            // runs neither branch, so the screen stays open with no message.
                            MarkResult markResult = response.getData();
                            if (response.getCode() == 0) {
                                if (markResult != null) {
                                    //上限标记，自定义弹出框
                                    if (markResult.upperLimitFlag == 1) {
                                        // When the server reports upperLimitFlag 1, nothing is
                                        // stored locally and the screen stays open; the dialog
                                        // either just closes or opens MarkListActivity.
                                        DialogUtils.showDialog(mActivity, getString(R.string.tx_mark_limited), getString(R.string.tx_yes_i_know),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }, getString(R.string.tx_view_mark_list), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(mActivity, MarkListActivity.class);
                                                        mActivity.startActivity(intent);
                                                    }
                                                });

                                    } else {
                                        // The remark returned by the server, not the typed text,
                                        // goes to the DAO, the cache entry and the result extra.
                                        String newNickName = markResult.remark;
                                        DaoManager.getInstance().updateRemark(targetId, newNickName);
                                        //更新NimUserInfoCache
                                        if (NimUserInfoCache.getInstance().getUserInfo(targetId) != null) {
                                            IMUserBean sipContactBean = DaoManager.getInstance().queryUser(targetId);
                                            if (sipContactBean != null) {
                                                // Unlike the delete path, the cache entry takes the
                                                // new remark as its display name instead of the
                                                // record's nickName.
                                                NimUserInfoImp userInfo = new NimUserInfoImp(sipContactBean.customerId, newNickName, TextUtils.isEmpty(sipContactBean.photo) ? "" : sipContactBean.photo, sipContactBean.sex,
                                                        sipContactBean.vipStatus, sipContactBean.vipGrade, sipContactBean.vipPhotoPendantUrl, sipContactBean.labelName, sipContactBean.labelStatus);
                                                NimUserInfoCache.getInstance().addOrUpdateUsers(userInfo, true);
                                            }
                                        }
                                        LogUtils2.debug(TAG, "nickName = " + newNickName);
                                        Intent intent = new Intent();
                                        intent.putExtra("markName", newNickName);
                                        setResult(RESULT_OK, intent);
                                        AppUtils.hideSoftInput(mActivity.getCurrentFocus());

                                        finish();
                                    }

                                }
                            } else {
                                ToastUtils.showToast(response.getMessage());
                            }
                        }
                    }));
        }

    }

    private void saveName() {

    }

    /**
     * Enforces MAX_LENGTH and keeps the right-hand button label in step with the field's contents.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text longer than MAX_LENGTH is replaced by its first 9 characters, and the cursor
            // goes to index 9. Each setText call re-enters this method, but the cut text of
            // exactly 9 characters no longer exceeds the limit, so the recursion ends. For
            // example, typing a tenth character leaves the first nine and shows a toast.
            if (s.length() > MAX_LENGTH) {
                // 超过指定字数，去掉多出来的字符
                mNickNameEdt.setText("9/9");
                ToastUtils.showToast("您的输入超过了字数限制");

                // 获取输入的文本
                trimmedText = s.toString().substring(0, MAX_LENGTH);

                // 设置处理后的文本到输入框中
                mNickNameEdt.setText(trimmedText);
                mNickNameEdt.setSelection(9);
            }
            // The label follows the raw length, so the button reads delete only when the field is
            // completely empty.
            if (s.length() == 0) {
                mTvRight.setText(getString(R.string.mine_trend_delete));
            } else {
                mTvRight.setText(getString(R.string.save));
            }
        }
    };
}
