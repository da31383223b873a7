/*
 * A centered dialog for finding a user by id and opening their profile. The builder inflates the
 * search layout, binds it and watches the text field. Tapping search with at least five characters
 * calls searchFriend on the activity's apiService and registers the subscription with the
 * activity. When an id comes back, the builder fills the result row with name, sex icon, avatar
 * and VIP styling. resultId records the last shown id, and editing the text to anything else hides
 * the result row and tip.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.module.db.MarkName;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.listener.EdtTextWatcher;

import io.reactivex.disposables.Disposable;

public class ShareSearchDialog extends Dialog {
    public ShareSearchDialog(@NonNull Context context) {
        super(context);
    }

    public ShareSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private SkinActivity mContext;
        /**
         * Assigned by create. The close case in onClick dismisses it, so the close icon only works
         * on dialogs built through create or show.
         */
        private ShareSearchDialog mDialog;
        @BindView(R.id.edt_search)
        EditText mEdtSearch;
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_ismale)
        ImageView mIvIsmale;
        @BindView(R.id.rl_search_result)
        RelativeLayout mRlSearchResult;
        @BindView(R.id.tv_tips)
        TextView mTvTips;
        /**
         * Passed to setCancelable in create. Nothing in this builder changes it, so the dialog can
         * always be cancelled.
         */
        private boolean cancelable = true;
        /**
         * The id of the last user found, as text. It is empty until a search succeeds with a
         * nonzero id, and the text watcher compares the field against it.
         */
        String resultId = "";


        public Builder(SkinActivity context) {
            this.mContext = context;
        }


        public ShareSearchDialog show() {
            ShareSearchDialog dialog = create();
            dialog.show();
            return dialog;
        }


        public ShareSearchDialog create() {
            // Each create replaces mDialog, so after building twice the close icon dismisses only
            // the newest dialog.
            this.mDialog = new ShareSearchDialog(mContext, R.style.dialog_center);
            View view = setView();
            this.mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mDialog.setCancelable(cancelable);
            this.mDialog.setContentView(view);
            return mDialog;
        }


        /**
         * Binding runs before the watcher is added because the watcher uses mEdtSearch. Binding
         * also attaches the three click handlers that lead to onClick.
         */
        private View setView() {
            View view = View.inflate(mContext, R.layout.dialog_hk_share_search, null);
            ButterKnife.bind(this, view);

            mEdtSearch.addTextChangedListener(new EdtTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // For example, after a search finds 12345, resultId is "12345". Typing
                    // "123456" hides the row and tip, while retyping "12345" leaves them as they
                    // are and does not show the row again.
                    if (null != s && !s.toString().equals(resultId)) {
                        mRlSearchResult.setVisibility(View.GONE);
                        mTvTips.setVisibility(View.GONE);
                    }
                }
            });
            return view;
        }

        @OnClick({R.id.tv_search, R.id.rl_search_result, R.id.iv_close})
        public void onClick(View view) {
            // The field is read once per tap, so the search and the result-row cases both use the
            // text as it stands at that moment.
            String searchId = mEdtSearch.getText().toString();
            switch (view.getId()) {
                case R.id.tv_search: {
                    // Ids shorter than five characters are rejected without a request. "1234"
                    // hides the row and tip and shows a toast, while "12345" goes on to the
                    // search.
                    if (TextUtils.isEmpty(searchId) || searchId.length() < 5) {
                        mRlSearchResult.setVisibility(View.GONE);
                        mTvTips.setVisibility(View.GONE);
                        ToastUtils.showToast(R.string.tx_search_tips);
                        return;
                    }
                    setEdtSearch(searchId);
                    break;
                }
                case R.id.rl_search_result: {
                    // Opens the profile using the current text rather than resultId. The watcher
                    // hides the row whenever the text differs from resultId, so a visible row
                    // matches the text.
                    CustomerInfoActivity.start(mContext, searchId, false);
                    break;
                }
                case R.id.iv_close: {
                    mDialog.dismiss();
                    break;
                }
            }

        }

        /**
         * The subscription is handed to the activity through addDisposable. The result arrives in
         * onNext or onError after RxSchedulers.applySchedulers has been applied to the call.
         */
        private void setEdtSearch(String searchId) {
            mContext.addDisposable((Disposable) mContext.apiService.searchFriend(searchId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<HttpResponse<SearchFriendBean.DataEntity>>() {
                        @Override
                        public void onNext(HttpResponse<SearchFriendBean.DataEntity> friendBeanHttpResponse) {
                            // Only code 0 with data counts as a hit. Any other code, or a null
                            // data, shows the tip instead of a result.
                            if (friendBeanHttpResponse.getCode() == 0 && friendBeanHttpResponse.getData() != null) {
                                SearchFriendBean.DataEntity bean = friendBeanHttpResponse.getData();
                                int id = bean.customerId;//存在
                                // A customerId of 0 shows neither the row nor the tip, and leaves
                                // resultId unchanged.
                                if (id != 0) {
                                    mRlSearchResult.setVisibility(View.VISIBLE);
                                    resultId = String.valueOf(id);
                                    // A locally stored MarkName is looked up by the id as text.
                                    // Its remark replaces the server nickname for display.
                                    MarkName markName = DaoManager.getInstance().queryMarkName(id + "");
                                    if (markName != null) {
                                        bean.nickName = markName.remark;
                                    }
                                    // Falls back to the id when the name is empty. For example, id
                                    // 12345 with no remark and an empty nickname shows "12345".
                                    mTvName.setText(TextUtils.isEmpty(bean.nickName) ? id + "" : bean.nickName);
                                    // A sex of 1 picks the male icon and the boy placeholder.
                                    // Every other value picks the female icon and the girl
                                    // placeholder.
                                    if (bean.sex == 1) {
                                        mIvIsmale.setImageResource(R.drawable.ic_mine_male);
                                    } else {
                                        mIvIsmale.setImageResource(R.drawable.ic_mine_female);
                                    }
                                    ImageLoader.loadImage(mContext, ImageUrlUtils.getFullUrl(bean.photo), 1 == bean.sex ? R.drawable.ic_boy : R.drawable.ic_girl, mIvHead);
                                    // vipStatus is compared as the string "1". Otherwise the name
                                    // colour is reset to main black, which undoes any VIP styling
                                    // left on this reused TextView by an earlier search.
                                    if ("1".equals(bean.vipStatus)) {
                                        VipUtils.showVipGrade(mContext, mTvName, bean.vipGrade);
                                    } else {
                                        VipUtils.setVipColor(mContext, mTvName, R.color.main_text_black);
                                    }
                                }

                            } else {
                                mTvTips.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // The base class handles the error first, then the message is shown as
                            // a toast. The row's visibility is not touched, so an earlier result
                            // stays on screen.
                            super.onError(ex);
                            ToastUtils.showToast(ex.getMessage());
                        }
                    }));

        }

    }
}
