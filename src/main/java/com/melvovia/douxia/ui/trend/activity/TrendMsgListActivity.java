/*
 * Lists the newest messages about the user's dynamics and opens a dynamic's detail when one is
 * tapped. initView sets up the list, pull-to-refresh and the click handler. initData and every
 * refresh call loadMessages, which always asks for the same first request and replaces the whole
 * list. bindMessage turns each message into a row with the sender, an action text from actionOf,
 * the time, optional text, an avatar and a picture of the dynamic.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DynamicNewsListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TrendMsgBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamics messages: who commented on, liked, gave a gift to or mentioned one's dynamics. A
 * tap opens the dynamic.
 */
public class TrendMsgListActivity extends SimpleActivity {

    /**
     * Every load asks with first argument 0 and this size, and there is no load more, so the list
     * never holds more than one answer's worth.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSwView;
    private BaseQuickAdapter<TrendMsgBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trend_msg_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("动态消息");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwView = findViewById(R.id.sw_view);
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.msg_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<TrendMsgBean, BaseViewHolder>(R.layout.item_trend_msg, new ArrayList<TrendMsgBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, TrendMsgBean item) {
                bindMessage(helper, item);
            }
        };
        // An empty answer, or one made only of nulls, shows this view instead of rows.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_list_empty, recyclerView, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                TrendMsgBean item = adapter.getItem(position);
                // A message whose dynamicId is 0 does nothing on tap. TYPE_DETAIL opens the detail
                // without the listener line.
                if (item != null && item.dynamicId != 0) {
                    TrendDetailActivity.start(TrendMsgListActivity.this, item.dynamicId, TrendDetailActivity.TYPE_DETAIL);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadMessages();
    }

    private void loadMessages() {
        // Nulls are dropped from the answer before setNewData. A null bean or a null list gives an
        // empty list, which clears the old rows.
        addSubscribe(apiService.getDynamicNewsList(0, PAGE_SIZE)
                .compose(RxSchedulers.<HttpResponse<DynamicNewsListBean>>applySchedulers())
                .compose(RxSchedulers.<DynamicNewsListBean>handleResult())
                .subscribeWith(new ApiSubscriber<DynamicNewsListBean>(this) {
                    @Override
                    public void onNext(DynamicNewsListBean bean) {
                        mSwView.setRefreshing(false);
                        List<TrendMsgBean> list = new ArrayList<>();
                        if (bean != null && bean.dynamicNewsList != null) {
                            for (TrendMsgBean msg : bean.dynamicNewsList) {
                                if (msg != null) {
                                    list.add(msg);
                                }
                            }
                        }
                        adapter.setNewData(list);
                    }

                    // On failure only the spinner stops, and the previous rows stay.
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mSwView.setRefreshing(false);
                    }
                }));
    }

    private void bindMessage(BaseViewHolder helper, TrendMsgBean item) {
        // The name falls back to customerId when nickName is empty, and the time is formatted only
        // when reviewTime is present.
        helper.setText(R.id.tv_msg_name, TextUtils.isEmpty(item.nickName) ? item.customerId : item.nickName)
                .setText(R.id.tv_msg_action, actionOf(item.dynamicOperateType))
                .setText(R.id.tv_msg_time, TextUtils.isEmpty(item.reviewTime) ? "" : StringUtils.formatTime(item.reviewTime));
        TextView content = helper.getView(R.id.tv_msg_content);
        // A message with review text shows it. Otherwise the view is hidden so the row closes up.
        boolean hasContent = !TextUtils.isEmpty(item.reviewContent);
        content.setText(hasContent ? item.reviewContent : "");
        content.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        ImageView photo = helper.getView(R.id.iv_msg_photo);
        ImageLoader.load(mContext, ImageUrlUtils.format(item.photo), R.drawable.ic_boy, photo);
        ImageView dynamicImage = helper.getView(R.id.iv_msg_dynamic);
        // Rows with dynamicType 2 take voiceBackgroudImageUrl and all others take dynamicImage;
        // with no image the view is hidden.
        String image = item.dynamicType == 2 ? item.voiceBackgroudImageUrl : item.dynamicImage;
        if (TextUtils.isEmpty(image)) {
            dynamicImage.setVisibility(View.GONE);
        } else {
            dynamicImage.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, ImageUrlUtils.getThumbnailUrl(image), R.drawable.ic_load_none, dynamicImage);
        }
    }

    /**
     * Maps dynamicOperateType to the action text. Any value not listed shows the default text.
     */
    private static String actionOf(int type) {
        switch (type) {
            case TrendMsgBean.TYPE_DISCUSS:
                return "评论了你的动态";
            case TrendMsgBean.TYPE_LIKE:
                return "赞了你的动态";
            case TrendMsgBean.TYPE_GIFT:
                return "给你的动态送了礼物";
            case TrendMsgBean.TYPE_DYNAMIC:
                return "在动态中圈了你";
            case TrendMsgBean.TYPE_DS_ZAN:
                return "赞了你的评论";
            case TrendMsgBean.TYPE_AIT:
                return "在动态中@了你";
            default:
                return "系统消息";
        }
    }
}
