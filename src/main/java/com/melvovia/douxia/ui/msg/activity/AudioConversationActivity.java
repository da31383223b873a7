/*
 * Joins two sources into one list: the liked voice users from the server (users) and the recent
 * chat sessions from the NIM SDK (sessions, keyed by contact id). The adapter is built over both
 * collections, so each load changes them in place and calls notifyDataSetChanged. Sessions arrive
 * two ways: a full query on every onResume, and changes pushed to recentObserver, which is
 * registered in initViews and removed in onDestroy. After any change postUnread recomputes the
 * total.
 */
package com.melvovia.douxia.ui.msg.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.VoiceHateListBean;
import com.melvovia.douxia.module.db.AudioCovDB;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.msg.adapter.AudioConversationAdapter;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The voice conversations: the voice users one liked, each with the last message and unread count
 * of the chat with them, kept up to date while open. Their total unread count is posted on the bus
 * as an AudioCovDB for the badges. A row opens the chat.
 */
public class AudioConversationActivity extends SimpleActivity {

    /**
     * Only the first page is requested, so at most this many users are listed.
     */
    private static final int PAGE_SIZE = 100;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv_audio_cov)
    RecyclerView mRcvCov;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;

    /**
     * Both are final and handed to AudioConversationAdapter by reference, so loads change them in
     * place and then notify the adapter.
     */
    private final List<VoiceHateListBean.CustomerItemListBean> users = new ArrayList<>();
    private final Map<String, RecentContact> sessions = new HashMap<>();
    private AudioConversationAdapter adapter;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // Changed sessions replace the stored ones by contact id; sessions not in the event
            // keep their old entry.
            for (RecentContact recent : changed) {
                sessions.put(recent.getContactId(), recent);
            }
            adapter.notifyDataSetChanged();
            postUnread();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_conversation;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.tx_audio_cov_title);
        mRcvCov.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioConversationAdapter(users, sessions);
        mRcvCov.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                VoiceHateListBean.CustomerItemListBean user = adapter.getItem(position);
                if (user != null) {
                    NIMConversationActivity.start(AudioConversationActivity.this, user.customerId);
                }
            }
        });
        // The loading layout's retry runs loadUsers again.
        mLoadingStatusLayout.setOnFiledListener(this::loadUsers);
        // Removed in onDestroy; the adapter is created first because the observer notifies it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    protected void initData() {
        loadUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A full query on each resume picks up unread counts that changed while the chat screen
        // was open.
        loadSessions();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    private void loadUsers() {
        addSubscribe(mApiService.getVoiceLikeList(1, PAGE_SIZE)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<VoiceHateListBean>handleResult())
                .subscribeWith(new ApiSubscriber<VoiceHateListBean>() {
                    @Override
                    public void onNext(VoiceHateListBean bean) {
                        // Cleared first, so a retry or reload never duplicates users; a null
                        // response leaves the list empty.
                        users.clear();
                        if (bean != null && bean.customerItemList != null) {
                            users.addAll(bean.customerItemList);
                        }
                        adapter.notifyDataSetChanged();
                        if (users.isEmpty()) {
                            // An empty list shows the failed state with the server's tip, or with
                            // the local empty text when no tip comes.
                            mLoadingStatusLayout.setLoadingFailed(bean != null && bean.myLikeBottomTips != null
                                    ? bean.myLikeBottomTips : getString(R.string.tx_audio_cov_empty));
                        } else {
                            mLoadingStatusLayout.setSuccess();
                        }
                        postUnread();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mLoadingStatusLayout.setLoadingFailed(e.getDisplayMessage());
                    }
                }));
    }

    private void loadSessions() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                // The query result replaces the whole map rather than merging into it.
                sessions.clear();
                for (RecentContact recent : recents) {
                    sessions.put(recent.getContactId(), recent);
                }
                adapter.notifyDataSetChanged();
                postUnread();
            }

            // On failure the previous sessions stay as they are.
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /** The unread messages of the listed users' chats, for the badges. */
    private void postUnread() {
        int unread = 0;
        // Only listed users count: with users A and B at 2 and 3 unread and an unlisted C at 5,
        // the total posted is 5.
        for (VoiceHateListBean.CustomerItemListBean user : users) {
            RecentContact session = sessions.get(user.customerId);
            if (session != null) {
                unread += session.getUnreadCount();
            }
        }
        RxBus.getDefault().post(new AudioCovDB(unread));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
