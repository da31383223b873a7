/*
 * Keeps the session list in the sessions field, which the adapter shares, and fills it three ways.
 * A full query runs on resume, on login and on retry; the SDK's recent-contact observer adds
 * changes; and a delete removes an entry locally. Every change goes through show, which sorts
 * newest first, redraws, sets the loading layout to empty or success, and calls fetchUser for each
 * contact. fetchUser asks the server once per missing contact, stores the user and redraws so the
 * names appear. Observers are registered in initViews and removed in onDestroyView.
 */
package com.melvovia.douxia.ui.msg.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.event.IMRefreshCnt;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.ui.msg.adapter.RecentSessionAdapter;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat sessions of the messages tab, newest first, each with its last message and unread
 * count, kept up to date as messages come and go. A row opens the chat; a long press offers to
 * delete the session. Users not yet stored are fetched once and kept for the names and avatars.
 */
public class RecentSessionFragment extends SimpleFragment {

    private RecyclerView mRcvSession;
    private LoadingStatusLayout mLoadingStatusLayout;

    /**
     * Shared with the adapter by reference, so it is only changed in place with clear, addAll and
     * remove, never reassigned.
     */
    private final List<RecentContact> sessions = new ArrayList<>();
    /**
     * Ids whose request has started; ids are never removed, so each contact is requested at most
     * once while this fragment lives.
     */
    private final Set<String> fetching = new HashSet<>();
    private RecentSessionAdapter adapter;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // Each changed contact replaces any entry with the same contact id. The scan runs
            // backwards so removals do not shift indexes still to check. For example, a new
            // message from A removes A's old entry and appends the new one, and show then sorts it
            // to the top.
            for (RecentContact recent : changed) {
                for (int i = sessions.size() - 1; i >= 0; i--) {
                    if (sessions.get(i).getContactId().equals(recent.getContactId())) {
                        sessions.remove(i);
                    }
                }
                sessions.add(recent);
            }
            show();
            // unread counts changed: MainActivity redraws its badge and the messages tab's count
            RxBus.getDefault().post(new IMRefreshCnt());
        }
    };

    /** The sessions load again once the IM login, which may end after onResume, succeeds. */
    private final Observer<StatusCode> loginObserver = status -> {
        // Other status changes are ignored, and the list stays as last loaded.
        if (status == StatusCode.LOGINED) {
            loadSessions();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_session;
    }

    @Override
    protected void initViews() {
        mRcvSession = findView(R.id.rcv_session);
        mLoadingStatusLayout = findView(R.id.loading_layout);
        mRcvSession.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the sessions list itself, so changes made through sessions reach it.
        adapter = new RecentSessionAdapter(sessions);
        mRcvSession.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The null check skips a position that has no item.
                RecentContact recent = adapter.getItem(position);
                if (recent != null) {
                    NIMConversationActivity.start(mContext, recent.getContactId());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                RecentContact recent = adapter.getItem(position);
                if (recent != null) {
                    confirmDelete(recent);
                }
                // Returning true consumes the long press so it does not also count as a click.
                return true;
            }
        });
        // The retry of the failed or empty state loads the list again.
        mLoadingStatusLayout.setOnFiledListener(this::loadSessions);
        // Passing true registers an observer, and onDestroyView passes false to remove the same
        // instance. The pair must match, or the observers would outlive the view.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen, such as the chat,
        // was in front.
        loadSessions();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
        super.onDestroyView();
    }

    public void loadSessions() {
        // A successful result replaces the whole list; a failure keeps the old rows and shows the
        // failure text.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                sessions.clear();
                sessions.addAll(recents);
                show();
            }

            @Override
            public void onFailed(int code) {
                // The null check covers a callback that arrives while the layout is not set.
                if (mLoadingStatusLayout != null) {
                    mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_session_load_failed));
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions are reported like a failure, with code -1.
                onFailed(-1);
            }
        });
    }

    private void show() {
        // Before initViews has created the adapter there is nothing to draw; the sessions list
        // still holds the changes for the next show.
        if (adapter == null) {
            return;
        }
        // Sorts by last message time, latest first; for example, times 300, 100, 200 become 300,
        // 200, 100.
        Collections.sort(sessions, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        if (sessions.isEmpty()) {
            // An empty list reuses the failed state with the empty text, so its retry also
            // reloads.
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_session_empty));
        } else {
            mLoadingStatusLayout.setSuccess();
        }
        // Runs on every show, so contacts added by the observer also get their users fetched.
        // fetchUser returns at once for ids already stored or already requested.
        for (RecentContact recent : sessions) {
            fetchUser(recent.getContactId());
        }
    }

    /** Fetches and stores a user not stored yet, then redraws the list. */
    private void fetchUser(final String customerId) {
        // Skips empty ids, requests already started, users already stored, and the case where
        // mApiService is not set.
        if (TextUtils.isEmpty(customerId) || fetching.contains(customerId)
                || DaoManager.getInstance().queryUser(customerId) != null || mApiService == null) {
            return;
        }
        fetching.add(customerId);
        addSubscribe(mApiService.getCustomerInfoForReceiceIm(customerId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<IMUserBean>handleResult())
                .subscribeWith(new ApiSubscriber<IMUserBean>() {
                    @Override
                    public void onNext(IMUserBean user) {
                        if (user != null) {
                            // A response without a customerId gets the id it was requested with,
                            // and insertOrReplace overwrites any older stored row.
                            if (TextUtils.isEmpty(user.customerId)) {
                                user.customerId = customerId;
                            }
                            DaoManager.getInstance().getDaoSession().getIMUserBeanDao().insertOrReplace(user);
                            if (adapter != null) {
                                // The redraw lets RecentSessionAdapter read the new name and
                                // avatar from the store.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }

    private void confirmDelete(final RecentContact recent) {
        DialogUtils.showChoiceDialog(mContext, getString(R.string.tx_session_delete_confirm), getString(R.string.ensure),
                (dialog, which) -> {
                    // Deletes the session in the SDK and removes it locally at once rather than
                    // waiting for a reload. show then sorts again and updates the empty state.
                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                    sessions.remove(recent);
                    show();
                    dialog.dismiss();
                }, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }
}
