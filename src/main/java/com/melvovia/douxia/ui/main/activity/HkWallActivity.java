/*
 * Drives the wall screen from server calls that all pass through ioMain and handleResult into
 * ApiSubscriber callbacks kept with addDisposable. initViews sets up two lists that share one row
 * layout, plus the marquee and the barrage view, then calls loadWall, which refreshes both the
 * cached price and the current list. The pay buttons read that cached price, so a tap before it
 * arrives only triggers another load. A successful payment, or an HkWallBean arriving on RxBus,
 * calls loadWall again. The history panel fetches its first page each time it is opened.
 */
package com.melvovia.douxia.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DanmuListBean;
import com.melvovia.douxia.module.bean.HkWallAfterPayBean;
import com.melvovia.douxia.module.bean.HkWallBean;
import com.melvovia.douxia.module.bean.HkWallItemBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.WallPriceBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The wall: who is on it and the marquee's lines (wall/index), the history of who went on it
 * (wall/more, opened by iv_history, pull to refresh), going on it oneself, putting the user of the
 * "customerId" extra on it or going on it together with them (each paid at the price wall/price
 * gives, after the user confirms), song requests for the wall, and barrages over it (the wall's own
 * from wall/list/text/barrage, and the user's). HkWallService's HkWallBean reloads it.
 */
public class HkWallActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.wall_simplemarqueeview)
    SimpleMarqueeView mSimpleMarqueeView;
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.bili_danmu)
    DanmakuView mDanmakuView;
    @BindView(R.id.fl_rec_container)
    FrameLayout mFrameRcvContainer;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.rl_layout)
    FrameLayout mRlLayout;
    @BindView(R.id.iv_header_bg)
    ImageView mIvHeaderBg;
    @BindView(R.id.iv_i_want_wall)
    ImageView mIvIWantWall;
    @BindView(R.id.iv_let_it_wall)
    ImageView mIvLetItWall;
    @BindView(R.id.iv_together_wall)
    ImageView mIvTogetherWall;
    @BindView(R.id.layout_container)
    FrameLayout mFrameLayout;
    @BindView(R.id.hk_item_recycler)
    RecyclerView mHkWallRecycler;
    @BindView(R.id.iv_history)
    ImageView mIvHistory;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerHistory;
    @BindView(R.id.layout_history)
    FrameLayout mLayoutHistory;

    /**
     * Set only by loadWall's price call and null until the first answer; payForWall treats a
     * missing price as not yet known.
     */
    private WallPriceBean price;
    /**
     * Read once from the intent; null or empty means there is no other user, so the two buttons
     * that pay for another user are refused.
     */
    private String targetCustomerId;
    private WallAdapter wallAdapter;
    /**
     * Uses the same row layout as wallAdapter but is filled only by onRefresh.
     */
    private WallAdapter historyAdapter;
    private SimpleMF<String> marqueeFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hk_wall;
    }

    @Override
    protected void initViews() {
        targetCustomerId = getIntent().getStringExtra("customerId");
        mTvTitle.setText("上墙");
        wallAdapter = new WallAdapter();
        mHkWallRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mHkWallRecycler.setAdapter(wallAdapter);
        historyAdapter = new WallAdapter();
        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerHistory.setAdapter(historyAdapter);
        marqueeFactory = new SimpleMF<>(mContext);
        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
        mSwLayout.setOnRefreshListener(this);
        // Started here and released in onDestroy; loadBarrages and sendBarrage only add items to
        // it.
        mDanmakuView.start();
        loadBarrages();
        // Any HkWallBean posted on RxBus just triggers a reload, and the posted bean's content is
        // not used. The subscription is kept with addDisposable like every request here.
        addDisposable(RxBus.getDefault().toFlowable(HkWallBean.class)
                .compose(RxSchedulers.<HkWallBean>ioMain())
                .subscribe(wall -> loadWall()));
        loadWall();
    }

    private void loadWall() {
        // Price and list are two independent calls, so either may answer first; price can still be
        // null while the list is already shown.
        addDisposable(mDataManager.getWallPrice()
                .compose(RxSchedulers.<HttpResponse<WallPriceBean>>ioMain())
                .compose(RxSchedulers.<WallPriceBean>handleResult())
                .subscribeWith(new ApiSubscriber<WallPriceBean>(mContext) {
                    @Override
                    public void onNext(WallPriceBean wallPrice) {
                        price = wallPrice;
                    }
                }));
        addDisposable(mDataManager.getWallIndex()
                .compose(RxSchedulers.<HttpResponse<HkWallBean>>ioMain())
                .compose(RxSchedulers.<HkWallBean>handleResult())
                .subscribeWith(new ApiSubscriber<HkWallBean>(mContext) {
                    @Override
                    public void onNext(HkWallBean wall) {
                        wallAdapter.setNewData(wall.list);
                        // The count is read back from the adapter after setNewData, so it matches
                        // what is shown; for example, a list of 3 gives "当前上墙 3 人".
                        mTvCurrentNum.setText("当前上墙 " + wallAdapter.getData().size() + " 人");
                        // The marquee gets the new lines, and flipping is restarted on every load.
                        marqueeFactory.setData(wall.notices);
                        mSimpleMarqueeView.startFlipping();
                    }
                }));
    }

    /** Loads the history's first page again; the history's pull to refresh. */
    @Override
    public void onRefresh() {
        // Page 0 is always requested, so the history shows only its first page and has no
        // load-more.
        addDisposable(mDataManager.getWallMore(0)
                .compose(RxSchedulers.<HttpResponse<List<HkWallItemBean>>>ioMain())
                .compose(RxSchedulers.<List<HkWallItemBean>>handleResult())
                .subscribeWith(new ApiSubscriber<List<HkWallItemBean>>(mContext) {
                    @Override
                    public void onNext(List<HkWallItemBean> items) {
                        historyAdapter.setNewData(items);
                        // The spinner is turned off on success and on error alike; otherwise it
                        // would stay on after a failed pull.
                        mSwLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mSwLayout.setRefreshing(false);
                    }
                }));
    }

    /** Sends the wall's barrages across it. */
    private void loadBarrages() {
        addDisposable(mDataManager.getBarrageList()
                .compose(RxSchedulers.<HttpResponse<DanmuListBean>>ioMain())
                .compose(RxSchedulers.<DanmuListBean>handleResult())
                .subscribeWith(new ApiSubscriber<DanmuListBean>(mContext) {
                    @Override
                    public void onNext(DanmuListBean barrages) {
                        // A missing list adds nothing; otherwise each barrage's content is added
                        // as one item, in list order.
                        if (barrages.list != null) {
                            for (DanmuListBean.Barrage barrage : barrages.list) {
                                mDanmakuView.addDanmaku(barrage.content);
                            }
                        }
                    }
                }));
    }

    /**
     * The view id chooses the action; ids not listed fall through to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_i_want_wall:
                // With no price yet, null is passed so that payForWall reloads instead of paying.
                // The Flowable is built here but is only subscribed to if the user confirms.
                payForWall(price == null ? null : price.mySelfPrice, mDataManager.payWallMySelf());
                break;
            case R.id.iv_let_it_wall:
            case R.id.iv_together_wall:
                // Both buttons that act on another user need the customerId extra. Without it, a
                // toast asks the user to pick that person on their profile first, and nothing is
                // paid.
                if (TextUtils.isEmpty(targetCustomerId)) {
                    ToastUtils.showToast("请先在用户资料页选择Ta");
                } else if (view.getId() == R.id.iv_let_it_wall) {
                    payForWall(price == null ? null : price.helpPrice, mDataManager.payWallHelp(targetCustomerId));
                } else {
                    payForWall(price == null ? null : price.withPrice, mDataManager.payWallWith(targetCustomerId));
                }
                break;
            case R.id.iv_history:
                // Toggles the panel, and the history is reloaded only when the panel becomes
                // visible, never when it is hidden.
                mLayoutHistory.setVisibility(mLayoutHistory.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (mLayoutHistory.getVisibility() == View.VISIBLE) {
                    onRefresh();
                }
                break;
            case R.id.iv_music:
                SearchMusicPrintActivity.start(mContext);
                break;
            case R.id.iv_send_damu:
                sendBarrage();
                break;
            default:
                break;
        }
    }

    /** Asks before paying; without a known price nothing is paid. */
    private void payForWall(String cost, final Flowable<HttpResponse<HkWallAfterPayBean>> payment) {
        // A null or empty cost means the price has not arrived yet; a toast asks the user to wait
        // and loadWall fetches it again, so the next tap can pay.
        if (TextUtils.isEmpty(cost)) {
            ToastUtils.showToast("正在获取价格，请稍后");
            loadWall();
            return;
        }
        // For example, a cost of "10" gives "是否愿意消耗10 虾米上墙". Only OK subscribes to payment; Cancel
        // just closes the dialog.
        DialogUtils.showDialog(mContext, "是否愿意消耗" + cost + " 虾米上墙", getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            addDisposable(payment.compose(RxSchedulers.<HttpResponse<HkWallAfterPayBean>>ioMain())
                    .compose(RxSchedulers.<HkWallAfterPayBean>handleResult())
                    .subscribeWith(new ApiSubscriber<HkWallAfterPayBean>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            ToastUtils.showToast(getString(R.string.tx_let_to_wall_success));
                            loadWall();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            AppUtils.handleError(mContext, e.getCode(), e.getDisplayMessage());
                        }
                    }));
        }, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    /** Shows the typed barrage over the wall; an empty one is refused. */
    private void sendBarrage() {
        // The text is trimmed first, so input of only spaces counts as empty.
        String text = mEdtInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入弹幕内容");
            return;
        }
        // Shown on the local barrage view; then the box is cleared and the keyboard hidden, ready
        // for the next one.
        mDanmakuView.addDanmaku(text);
        mEdtInput.setText("");
        hideKeyboard();
    }

    /** A person on the wall or in its history: avatar, name and when they went on it. */
    private class WallAdapter extends BaseQuickAdapter<HkWallItemBean, BaseViewHolder> {

        WallAdapter() {
            // Null data starts the adapter empty, and setNewData fills it later.
            super(R.layout.item_hk_wall, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, HkWallItemBean item) {
            helper.setText(R.id.tv_name, item.nickName).setText(R.id.tv_time, item.createTime);
            // The avatar is loaded from the thumbnail form of headUrl, passing ic_load_none as the
            // default image.
            ImageLoader.loadAvatar(mContext, ImageUrlUtils.getThumbnailUrl(item.headUrl), R.drawable.ic_load_none,
                    (ImageView) helper.getView(R.id.iv_head));
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the view was never bound; release frees the barrage
        // view started in initViews.
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
        super.onDestroy();
    }
}
