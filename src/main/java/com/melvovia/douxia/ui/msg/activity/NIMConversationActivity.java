/*
 * Keeps the shown chat in messages, which it shares with ChatMessageAdapter, and fills it three
 * ways: a history query on each onResume, receiveObserver for messages arriving in the session,
 * and the callback of a text send. All three skip LiveAttachment messages; the observer and the
 * send callback also skip uuids already shown, while the history query replaces the list. onResume
 * and onPause pair up to mark this session as the chatting one in the SDK and in
 * MsApplication.chattingAccount, while the observer lives from initViews to onDestroy. Server
 * calls fetch the peer's profile and, for a video call, a channel.
 */
package com.melvovia.douxia.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChanneGetBean;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.activity.GiftShopActivity;
import com.melvovia.douxia.ui.msg.adapter.ChatMessageAdapter;
import com.melvovia.douxia.ui.msg.nim.msg.LiveAttachment;
import com.melvovia.douxia.ui.video.activity.CallLiveActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The chat with one user: the history of the session, messages arriving while it is open, text
 * sent from the input bar, gifts (through the gift shop) and a video call from the bar.
 */
public class NIMConversationActivity extends SimpleActivity {

    /** How many messages of the history are shown. */
    private static final int HISTORY_LIMIT = 100;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv_chat)
    RecyclerView mRcvChat;
    @BindView(R.id.et_chat_input)
    EditText mEtInput;

    private String targetId;
    private String targetSex;
    private final List<IMMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> received) {
            boolean added = false;
            for (IMMessage message : received) {
                // targetId is never null here, since initViews turns a missing extra into an empty
                // string; messages of other sessions are dropped.
                if (targetId.equals(message.getSessionId()) && isShown(message) && !contains(message)) {
                    messages.add(message);
                    added = true;
                }
            }
            if (added) {
                // Redrawn only when something was added.
                adapter.notifyDataSetChanged();
                scrollToEnd();
            }
        }
    };

    public static void start(Context context, String customerId) {
        Intent intent = new Intent(context, NIMConversationActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nim_conversation;
    }

    @Override
    protected void initViews() {
        // The title shows the id until loadUser finds a nickname.
        targetId = getIntent().getStringExtra("customerId");
        if (targetId == null) {
            targetId = "";
        }
        mTvTitle.setText(targetId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short chat at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        mRcvChat.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter(messages, myAccount());
        mRcvChat.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
    }

    @Override
    protected void initData() {
        loadUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages of this session arrive read while it is on screen.
        NIMClient.getService(MsgService.class).setChattingAccount(targetId, SessionTypeEnum.P2P);
        // Clears the session's unread count, so recent-contact lists show none for this peer while
        // the chat is open.
        NIMClient.getService(MsgService.class).clearUnreadCount(targetId, SessionTypeEnum.P2P);
        // Mirrors the SDK setting for app code that reads MsApplication.chattingAccount; onPause
        // resets both.
        MsApplication.chattingAccount = targetId;
        // Reloaded on each resume, so messages that came while paused appear.
        loadHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        MsApplication.chattingAccount = "";
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        super.onDestroy();
    }

    private static String myAccount() {
        // The own account id, given to the adapter and sent as the caller in the channel request.
        return MsApplication.customerId;
    }

    /** Live-room messages of calls belong to the call screens, not to the chat. */
    private static boolean isShown(IMMessage message) {
        return !(message.getAttachment() instanceof LiveAttachment);
    }

    private boolean contains(IMMessage message) {
        // A linear scan by uuid, so each check costs one pass over the shown messages.
        for (IMMessage shown : messages) {
            if (shown.getUuid().equals(message.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /** The name and avatar of the peer, for the title and the bubbles. */
    private void loadUser() {
        // Nothing to look up without a peer id.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        addSubscribe(mApiService.getCustomerInfoForReceiceIm(targetId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<IMUserBean>handleResult())
                .subscribeWith(new ApiSubscriber<IMUserBean>() {
                    @Override
                    public void onNext(IMUserBean user) {
                        if (user == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(user.nickName)) {
                            mTvTitle.setText(user.nickName);
                        }
                        // Kept for the gift shop; it is null until this response arrives.
                        targetSex = user.sex;
                        // The own avatar comes from MsApplication.userInfo and is null when that
                        // is not set.
                        adapter.setAvatars(user.photo, MsApplication.userInfo == null ? null : MsApplication.userInfo.photo);
                    }
                }));
    }

    /** The latest messages of the session, oldest first. */
    private void loadHistory() {
        // The anchor is an empty message of this P2P session; the query reads toward older
        // messages from it, at most HISTORY_LIMIT of them, and the last argument asks for
        // ascending order.
        IMMessage anchor = MessageBuilder.createEmptyMessage(targetId, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> history) {
                        // The result replaces the list, dropping anything the observer added
                        // before it.
                        messages.clear();
                        for (IMMessage message : history) {
                            if (isShown(message)) {
                                messages.add(message);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        scrollToEnd();
                    }

                    // On failure the list on screen stays as it was.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private void scrollToEnd() {
        if (!messages.isEmpty()) {
            // Scrolls to the last message; an empty list has no position to scroll to.
            mRcvChat.scrollToPosition(messages.size() - 1);
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_chat_send, R.id.iv_chat_gift, R.id.iv_chat_video, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_chat_send:
                sendText();
                break;
            case R.id.iv_chat_gift:
                Intent intent = new Intent(this, GiftShopActivity.class);
                intent.putExtra("targetId", targetId);
                // targetSex may still be null if loadUser has not answered yet.
                intent.putExtra("sex", targetSex);
                startActivity(intent);
                break;
            case R.id.iv_chat_video:
                startVideoCall();
                break;
            case R.id.iv_title_right:
                CustomerInfoActivity.start(this, targetId, true);
                break;
            default:
                break;
        }
    }

    /** Sends the typed line; an empty line is not sent. */
    private void sendText() {
        // Trimmed, so a line of only spaces counts as empty.
        String text = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, getString(R.string.tx_chat_empty));
            return;
        }
        final IMMessage message = MessageBuilder.createTextMessage(targetId, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The input is cleared only after the send succeeds, so text that failed to send
                // stays for another try.
                mEtInput.setText("");
                // Added only if its uuid is not already in the list.
                if (!contains(message)) {
                    messages.add(message);
                }
                adapter.notifyDataSetChanged();
                scrollToEnd();
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.show(NIMConversationActivity.this, getString(R.string.tx_chat_send_failed, code));
            }

            @Override
            public void onException(Throwable exception) {
                // An exception shows the same failure text with -1 as the code.
                ToastUtils.show(NIMConversationActivity.this, getString(R.string.tx_chat_send_failed, -1));
            }
        });
    }

    /** Asks the server for a video channel with the peer and opens the call. */
    private void startVideoCall() {
        addSubscribe(mApiService.getChannel(myAccount(), targetId, "1", "")
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChanneGetBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChanneGetBean>() {
                    @Override
                    public void onNext(ChanneGetBean channel) {
                        // With no channel, no call is started.
                        if (channel == null) {
                            return;
                        }
                        CallLiveActivity.startCall(NIMConversationActivity.this, targetId, channel.agoraChannelKey,
                                channel.agoraChannel, channel.sessionNo, channel.sessionToken, 1, false, 1);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Server errors show their display message, and no call opens.
                        ToastUtils.show(NIMConversationActivity.this, e.getDisplayMessage());
                    }
                }));
    }
}
