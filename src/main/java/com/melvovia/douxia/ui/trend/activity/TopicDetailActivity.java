/*
 * initData and pull-to-refresh both run loadTopic and loadDynamics(false). loadTopic fills the
 * header and the title and keeps the topic for the pencil button. loadDynamics passes 0 for a
 * first page and lastDynamicId when loading more, and showDynamics stores the cursor that the
 * adapter returns. A scroll listener shows the back-to-top arrow only while the list is away from
 * its top.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TopicDetailBean;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

/**
 * A topic (extra "topicId"): its picture and description, then its dynamics, paged. The pencil
 * posts a dynamic in this topic; the arrow goes back to the top of the list.
 */
public class TopicDetailActivity extends SimpleActivity {

    TextView mTvTitle;
    ImageView mIvReturnTop;
    RecyclerView mTopicDetailRecycler;
    SwipeRefreshLayout mSwView;

    private TrendAdapter adapter;
    private View header;
    /**
     * 0 when the extra is absent.
     */
    private int topicId;
    /**
     * Stays null until the first detail answer arrives, and then the pencil posts without a topic.
     */
    private TopicDetailBean topic;
    /**
     * This is the paging cursor. showPage replaces it after every page, and a first-page request
     * ignores it.
     */
    private int lastDynamicId;

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        topicId = getIntent().getIntExtra("topicId", 0);
        mTvTitle.setText("话题");
        // The list starts at its top, so the arrow begins hidden.
        mIvReturnTop.setVisibility(View.GONE);
        mTopicDetailRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new TrendAdapter(this, new ArrayList<DynamicsEntity>());
        // Popular dynamics of a topic wear the topic badge.
        adapter.setPopType(2);
        header = LayoutInflater.from(this).inflate(R.layout.layout_topic_detail_header, mTopicDetailRecycler, false);
        // The header is added once here. showTopic later fills its child views through
        // findViewById.
        adapter.addHeaderView(header);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing true makes the request continue from lastDynamicId.
                loadDynamics(true);
            }
        }, mTopicDetailRecycler);
        mTopicDetailRecycler.setAdapter(adapter);
        mTopicDetailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true only when the list can still scroll up, that is,
                // when it is not at the top.
                mIvReturnTop.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the dynamics request stops the spinner, in showDynamics or in onError, so a
                // slow topic answer can still arrive after the spinner has stopped.
                loadTopic();
                loadDynamics(false);
            }
        });
    }

    @Override
    protected void initData() {
        loadTopic();
        loadDynamics(false);
    }

    private void loadTopic() {
        addSubscribe(apiService.getTopicDetail(topicId)
                .compose(RxSchedulers.<HttpResponse<TopicDetailBean>>applySchedulers())
                .compose(RxSchedulers.<TopicDetailBean>handleResult())
                .subscribeWith(new ApiSubscriber<TopicDetailBean>(this) {
                    @Override
                    public void onNext(TopicDetailBean bean) {
                        showTopic(bean);
                    }
                }));
    }

    private void showTopic(TopicDetailBean bean) {
        if (bean == null) {
            // A null answer keeps the header, the title and the stored topic as they were.
            return;
        }
        topic = bean;
        // A null or empty title blanks both the bar title and the header name, replacing the "话题"
        // set in initView.
        String title = TextUtils.isEmpty(bean.title) ? "" : getString(R.string.topic_area, bean.title);
        mTvTitle.setText(title);
        ((TextView) header.findViewById(R.id.tv_topic_name)).setText(title);
        ((TextView) header.findViewById(R.id.tv_topic_about)).setText(bean.about == null ? "" : bean.about);
        ((TextView) header.findViewById(R.id.tv_topic_count)).setText(
                (bean.pageViewNum == null ? "0" : bean.pageViewNum) + "浏览  "
                        + (bean.joinNum == null ? "0" : bean.joinNum) + "参与  "
                        + (bean.contentNum == null ? "0" : bean.contentNum) + "内容");
        ImageLoader.load(this, ImageUrlUtils.getImageUrl(bean.imgUrl), R.drawable.ic_load_none,
                (ImageView) header.findViewById(R.id.iv_topic_image));
    }

    private void loadDynamics(final boolean loadMore) {
        // A cursor of 0 asks for the first page, so every refresh starts over.
        addSubscribe(apiService.getTopicDynamicList(loadMore ? lastDynamicId : 0, topicId)
                .compose(RxSchedulers.<HttpResponse<TrendListData>>applySchedulers())
                .compose(RxSchedulers.<TrendListData>handleResult())
                .subscribeWith(new ApiSubscriber<TrendListData>(this) {
                    @Override
                    public void onNext(TrendListData data) {
                        showDynamics(data, loadMore);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the spinner stops and the list keeps its old rows. Only a
                        // failed load more is reported to the adapter.
                        mSwView.setRefreshing(false);
                        if (loadMore) {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showDynamics(TrendListData data, boolean loadMore) {
        mSwView.setRefreshing(false);
        // The adapter gets the page, whether to append it and the old cursor, and its return value
        // becomes the cursor for the next load more.
        lastDynamicId = adapter.showPage(data, loadMore, lastDynamicId);
    }

    /**
     * The arrow: back to the top of the list.
     */
    public void onViewClicked() {
        // Position 0 is the header, and the arrow is hidden at once.
        mTopicDetailRecycler.scrollToPosition(0);
        mIvReturnTop.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_release:
                // A new dynamic in this topic.
                if (topic != null && !TextUtils.isEmpty(topic.title)) {
                    ReleaseTrendActivity.start(this, topic.title, topic.id);
                } else {
                    ReleaseTrendActivity.start(this, "");
                }
                break;
            default:
                break;
        }
    }
}
