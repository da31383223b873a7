/*
 * Loads the shop's index once when the screen opens and turns its three lists into horizontal
 * rows. Each row is a copy of its list with a marker item added at the end. Clicking the marker
 * opens PendantMoreActivity with the row's type and label, and clicking a pendant goes to
 * onPendantClicked, which PendantMoreActivity also uses. That method picks buy or wear;
 * changePendant then sends the request and, on success, updates the status fields in the clicked
 * adapter's data and redraws it.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ChoiceListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.PendantBuyBean;
import com.melvovia.douxia.module.bean.PendantShopIndexBean;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.main.adapter.PendantLisAdapter;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar pendant shop: recommended, new and activity pendants, each row ending in a "more"
 * entry that opens PendantMoreActivity for that kind. A pendant is bought, or put on when it is
 * already bought.
 */
public class PendantShopActivity extends SimpleActivity {

    /** pendantType of the three rows for vip/photo/pendant/more/list. */
    public static final int TYPE_CHOICE = 1;
    /**
     * The row type of newList, passed to PendantMoreActivity as the pendantType extra.
     */
    public static final int TYPE_NEW = 2;
    /**
     * The row type of activityList.
     */
    public static final int TYPE_ACTIVITY = 3;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_fine)
    RecyclerView mRecyclerFine;
    @BindView(R.id.recycler_new)
    RecyclerView mRecyclerNew;
    @BindView(R.id.recycler_act)
    RecyclerView mRecyclerAct;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pendant_shop;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("头像挂件");
        loadIndex();
    }

    private void loadIndex() {
        addDisposable(mDataManager.getPendantShopIndex()
                .compose(RxSchedulers.<HttpResponse<PendantShopIndexBean>>ioMain())
                .compose(RxSchedulers.<PendantShopIndexBean>handleResult())
                .subscribeWith(new ApiSubscriber<PendantShopIndexBean>(mContext) {
                    @Override
                    public void onNext(PendantShopIndexBean index) {
                        // The tip text comes from the same index answer, and each row gets a new
                        // adapter every time the index loads.
                        mTvTips.setText(index.vipPhotoPendantIndexText);
                        showRow(mRecyclerFine, index.choiceList, "好评推荐", TYPE_CHOICE);
                        showRow(mRecyclerNew, index.newList, "新品推荐", TYPE_NEW);
                        showRow(mRecyclerAct, index.activityList, "活动专区", TYPE_ACTIVITY);
                    }
                }));
    }

    private void showRow(RecyclerView recycler, List<ChoiceListBean> pendants, final String label, final int pendantType) {
        // The server list is copied so that the marker is added to a list this row owns; a null
        // list gives a row holding only the marker.
        List<ChoiceListBean> row = new ArrayList<>();
        if (pendants != null) {
            row.addAll(pendants);
        }
        // The marker is told apart from real pendants only by isMore.
        ChoiceListBean more = new ChoiceListBean();
        more.isMore = true;
        row.add(more);
        PendantLisAdapter adapter = new PendantLisAdapter(row, label);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The position is looked up in row, whose last position always holds the marker.
            ChoiceListBean bean = row.get(position);
            if (bean.isMore) {
                Intent intent = new Intent(mContext, PendantMoreActivity.class);
                // Type and label go to PendantMoreActivity, which uses the label as its title.
                intent.putExtra("pendantType", pendantType);
                intent.putExtra("title", label);
                startActivity(intent);
            } else {
                onPendantClicked(mContext, bean, quickAdapter);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);
    }

    /**
     * A pendant in use needs nothing; a bought one is put on; any other is bought after the
     * user confirms its price. The adapter is redrawn with the new status.
     */
    static void onPendantClicked(SkinActivity activity, ChoiceListBean bean, BaseQuickAdapter adapter) {
        // IS_USING returns before any request or dialog is made.
        if (bean.pendantStatus == PendantShopIndexBean.IS_USING) {
            return;
        }
        ApiService api = activity.mDataManager;
        // There is no dialog for HAS_BUIED: updatePendant is sent at once, with "已佩戴" as the
        // success toast.
        if (bean.pendantStatus == PendantShopIndexBean.HAS_BUIED) {
            changePendant(activity, api.updatePendant(bean.id), bean, adapter, "已佩戴");
            return;
        }
        // VIP pendants show the vip_pendant text in place of a price; others format price into
        // pendant_price.
        String price = bean.chargeType == PendantShopIndexBean.VIP ? activity.getString(R.string.vip_pendant)
                : activity.getString(R.string.pendant_price, bean.price);
        // Only OK sends buyPendant; Cancel closes the dialog without any request.
        DialogUtils.showDialog(activity, "购买挂件「" + bean.pendantNickname + "」：" + price, activity.getString(R.string.ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    changePendant(activity, api.buyPendant(bean.id), bean, adapter, "购买成功");
                }, activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    private static void changePendant(SkinActivity activity, Flowable<HttpResponse<PendantBuyBean>> request,
                                      ChoiceListBean bean, BaseQuickAdapter adapter, String done) {
        activity.addDisposable(request
                .compose(RxSchedulers.<HttpResponse<PendantBuyBean>>ioMain())
                .compose(RxSchedulers.<PendantBuyBean>handleResult())
                .subscribeWith(new ApiSubscriber<PendantBuyBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Checked before the status is flipped. Only a wear request (status was
                        // HAS_BUIED) takes the worn mark off every item in this adapter, so at
                        // most one item in it shows as worn.
                        if (bean.pendantStatus == PendantShopIndexBean.HAS_BUIED) {
                            for (Object item : adapter.getData()) {
                                if (item instanceof ChoiceListBean
                                        && ((ChoiceListBean) item).pendantStatus == PendantShopIndexBean.IS_USING) {
                                    ((ChoiceListBean) item).pendantStatus = PendantShopIndexBean.HAS_BUIED;
                                }
                            }
                        }
                        // The flip turns HAS_BUIED into IS_USING after wearing, and any other
                        // status into HAS_BUIED after buying; for example, a bought item becomes
                        // worn, while an unbought one becomes bought but is not worn.
                        bean.pendantStatus = bean.pendantStatus == PendantShopIndexBean.HAS_BUIED
                                ? PendantShopIndexBean.IS_USING : PendantShopIndexBean.HAS_BUIED;
                        // One redraw covers both the item whose mark was cleared and the item just
                        // changed.
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(done);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The server's code and message go to AppUtils.handleError, and no status
                        // is changed.
                        AppUtils.handleError(activity, e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
