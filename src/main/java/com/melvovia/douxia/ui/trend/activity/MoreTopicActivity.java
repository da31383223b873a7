/*
 * Shows one list built from the two lists in a single getTopicList response: the recommended
 * topics first, then the full list, with any topic already present dropped by id. Every refresh,
 * on first load or on a swipe, rebuilds that list and replaces the adapter's data. Each row shows
 * a title, a description, a count, an image and an optional label image. A tap opens
 * TopicDetailActivity for the topic's id.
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
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TopicListBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * All topics, the recommended ones first; a tap opens the topic's dynamics.
 */
public class MoreTopicActivity extends SimpleActivity {

    private SwipeRefreshLayout mSwView;
    private BaseQuickAdapter<TopicListBean.TopicListData, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_topic;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("全部话题");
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
                // A swipe reloads every topic; there is no paging on this screen.
                loadTopics();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.topic_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<TopicListBean.TopicListData, BaseViewHolder>(R.layout.item_more_topic,
                new ArrayList<TopicListBean.TopicListData>()) {
            @Override
            protected void convert(BaseViewHolder helper, TopicListBean.TopicListData item) {
                // Titles go through the topic_area format string; an empty title shows as an empty
                // line rather than a bare format.
                helper.setText(R.id.tv_topic_title, TextUtils.isEmpty(item.title) ? "" : mContext.getString(R.string.topic_area, item.title))
                        .setText(R.id.tv_topic_about, item.about == null ? "" : item.about)
                        .setText(R.id.tv_topic_count, (item.contentNum == null ? "0" : item.contentNum) + "条内容");
                ImageView image = helper.getView(R.id.iv_topic_image);
                ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(item.imgUrl), R.drawable.ic_load_none, image);
                ImageView label = helper.getView(R.id.iv_label);
                // Visibility is set on both branches because rows are recycled: a row that once
                // showed a label must hide it for a topic that has none.
                if (TextUtils.isEmpty(item.labelUrl)) {
                    label.setVisibility(View.GONE);
                } else {
                    label.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, item.labelUrl, label);
                }
            }
        };
        // The empty view is shown whenever the rebuilt list is empty, including after a null
        // response.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_list_empty, recyclerView, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // A null item from a stale position opens nothing.
                TopicListBean.TopicListData item = adapter.getItem(position);
                if (item != null) {
                    TopicDetailActivity.start(MoreTopicActivity.this, item.id);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadTopics();
    }

    private void loadTopics() {
        addSubscribe(apiService.getTopicList()
                .compose(RxSchedulers.<HttpResponse<TopicListBean>>applySchedulers())
                .compose(RxSchedulers.<TopicListBean>handleResult())
                .subscribeWith(new ApiSubscriber<TopicListBean>(this) {
                    @Override
                    public void onNext(TopicListBean bean) {
                        // The spinner stops before the rows change, both here and in onError.
                        mSwView.setRefreshing(false);
                        List<TopicListBean.TopicListData> list = new ArrayList<>();
                        if (bean != null) {
                            // Recommended topics go in first, so a topic that is in both lists
                            // keeps its recommended place.
                            addTopics(list, bean.recommendTopicList);
                            addTopics(list, bean.topicList);
                        }
                        // The data is replaced outright; a refresh never appends.
                        adapter.setNewData(list);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mSwView.setRefreshing(false);
                    }
                }));
    }

    /**
     * Adds the topics not in the list yet (a recommended topic is also in the full list).
     */
    private static void addTopics(List<TopicListBean.TopicListData> list, List<TopicListBean.TopicListData> topics) {
        // A missing list adds nothing.
        if (topics == null) {
            return;
        }
        for (TopicListBean.TopicListData topic : topics) {
            // Null entries are skipped, so shown.id below never meets a null element.
            if (topic == null) {
                continue;
            }
            boolean known = false;
            for (TopicListBean.TopicListData shown : list) {
                // Matching is by id only. Example: recommended [3], then full [1, 3, 5], gives [3,
                // 1, 5], with the second 3 dropped.
                known |= shown.id == topic.id;
            }
            if (!known) {
                list.add(topic);
            }
        }
    }
}
