/*
 * Runs the two-page message tab. initViews finds the views, shows the stored counts, attaches or
 * reuses the session child fragment and opens the messages page. showPage swaps pages by toggling
 * tab selection and container visibility, and adds the call log child fragment lazily the first
 * time the calls page is shown. Counts may be pushed in before the views exist; they are kept in
 * fields and shown once initViews runs.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CallLogEvent;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.msg.fragment.RecentSessionFragment;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.sobot.chat.SobotApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The message tab: the IM sessions (RecentSessionFragment, under the customer service entry) and,
 * on its second page, the call log (MessageLogFragment). MainActivity gives it the unread and
 * customer service counts; a CallLogEvent turns it to the call log.
 */
public class MainMessageFragment extends SimpleFragment implements View.OnClickListener {

    private static final int PAGE_MESSAGES = 0;
    private static final int PAGE_CALLS = 1;

    private TextView mTvTabMsg;
    private TextView mTvTabCall;
    private TextView mTvUnread;
    private TextView mTvKefuCount;
    private View mLayoutMessages;
    private View mFlCalls;
    private RecentSessionFragment sessionFragment;
    private MessageLogFragment callLogFragment;
    /**
     * Last counts received, already clamped to zero or more; kept so initViews can show values
     * that arrived before the view was built.
     */
    private int unreadCount;
    private int kefuCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_message;
    }

    @Override
    protected void initViews() {
        mTvTabMsg = findView(R.id.tv_tab_msg);
        mTvTabCall = findView(R.id.tv_tab_call);
        mTvUnread = findView(R.id.tv_unread_count);
        mTvKefuCount = findView(R.id.tv_kefu_count);
        mLayoutMessages = findView(R.id.layout_messages);
        mFlCalls = findView(R.id.fl_call_container);
        mTvTabMsg.setOnClickListener(this);
        mTvTabCall.setOnClickListener(this);
        findView(R.id.layout_kefu).setOnClickListener(this);
        showCount(mTvUnread, unreadCount);
        showCount(mTvKefuCount, kefuCount);

        // After the fragment is recreated, the child manager restores the session fragment by
        // itself. It is therefore looked up first, and a new one is added only when none is there,
        // so two are never stacked.
        sessionFragment = (RecentSessionFragment) getChildFragmentManager().findFragmentById(R.id.fl_session_container);
        if (sessionFragment == null) {
            sessionFragment = new RecentSessionFragment();
            // commitAllowingStateLoss does not throw if the state is already saved, at the cost
            // that the add may be lost in that case.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_session_container, sessionFragment)
                    .commitAllowingStateLoss();
        }
        showPage(PAGE_MESSAGES);

        // Events are moved to the main thread because showPage changes views.
        addSubscribe(RxBus.getDefault().observe(CallLogEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<CallLogEvent>() {
                    @Override
                    public void onNext(CallLogEvent event) {
                        showPage(PAGE_CALLS);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_msg:
                showPage(PAGE_MESSAGES);
                break;
            case R.id.tv_tab_call:
                showPage(PAGE_CALLS);
                break;
            case R.id.layout_kefu:
                // Opens the Sobot customer service chat with the user info from AppUtils.
                SobotApi.startSobotChat(mContext, AppUtils.getCustomerInfo());
                break;
            default:
                break;
        }
    }

    private void showPage(int page) {
        boolean calls = page == PAGE_CALLS;
        mTvTabMsg.setSelected(!calls);
        mTvTabCall.setSelected(calls);
        mLayoutMessages.setVisibility(calls ? View.GONE : View.VISIBLE);
        mFlCalls.setVisibility(calls ? View.VISIBLE : View.GONE);
        // The call log fragment is created on first show; after that its container is only hidden
        // or shown.
        if (calls && callLogFragment == null) {
            callLogFragment = new MessageLogFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_call_container, callLogFragment)
                    .commitAllowingStateLoss();
        }
    }

    /** The IM unread count shown on the messages page's tab; 0 hides it and reloads the sessions. */
    public void setUnreadCount(int count) {
        unreadCount = Math.max(0, count);
        if (mTvUnread != null) {
            showCount(mTvUnread, unreadCount);
        }
        // The reload waits until the session fragment has a view, so it is skipped before that
        // fragment is laid out.
        if (unreadCount == 0 && sessionFragment != null && sessionFragment.getView() != null) {
            sessionFragment.loadSessions();
        }
    }

    /** The customer service chat's unread count; 0 hides it. */
    public void updateKefuCount(int count) {
        kefuCount = Math.max(0, count);
        if (mTvKefuCount != null) {
            showCount(mTvKefuCount, kefuCount);
        }
    }

    /**
     * A count of 0 hides the badge; 5 shows "5" and 150 shows "99+".
     */
    private static void showCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
