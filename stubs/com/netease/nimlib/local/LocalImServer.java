// Stands in for NetEase NIM (IM SDK): an in-memory replacement of its services and of the NIM
// server, kept for the whole process and shared by all accounts.
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM server and this process's session in one object, serving every NIM service.
 * <p>
 * The server keeps each account's messages, recent sessions, muted contacts and profile. The
 * session is the account logged in last: logging in as another account switches to it, so a test
 * can speak as two accounts in turn. An observer belongs to the account logged in when it was
 * registered; one registered while no one is logged in joins the next account to log in, and
 * logout frees the account's observers for the next login. A message sent to an account reaches
 * the observers that belong to it. Callbacks and events run on the main looper.
 */
public final class LocalImServer implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        UserService, FriendService {

    /** Failure code: the account or token is wrong (empty). */
    private static final int CODE_BAD_LOGIN = 302;
    /** Failure code: no account is logged in. */
    private static final int CODE_NOT_LOGGED_IN = 1000;

    private static final LocalImServer INSTANCE = new LocalImServer();

    public static LocalImServer get() {
        return INSTANCE;
    }

    /** Runs the task on the main looper. */
    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** What the server keeps for one account. */
    private static final class Account {
        final List<IMMessage> messages = new ArrayList<>();
        /**
         * Sessions are keyed by contact id alone, and every call here ignores the session type, so
         * a P2P chat and a team with the same id share one entry; NIM keeps sessions apart by id
         * and type.
         */
        final Map<String, LocalRecentContact> recents = new LinkedHashMap<>();
        final Set<String> muted = new HashSet<>();
        final LocalUserInfo userInfo;
        String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

        Account(String id) {
            userInfo = new LocalUserInfo(id);
        }
    }

    /** An observer and the account it belongs to (null: the next account to log in). */
    private static final class Registration<T> {
        final Observer<T> observer;
        String account;

        Registration(Observer<T> observer, String account) {
            this.observer = observer;
            this.account = account;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Registration<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Registration<List<IMMessage>>> messageObservers = new ArrayList<>();
    private final List<Registration<List<RecentContact>>> recentObservers = new ArrayList<>();
    private volatile MsgAttachmentParser attachmentParser;
    private String currentAccount;
    private StatusCode status = StatusCode.UNLOGIN;

    private LocalImServer() {
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    // ------------------------------------------------------------------ auth

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        LocalFuture<LoginInfo> future = new LocalFuture<>();
        String id = info == null ? null : info.getAccount();
        // Only an empty account or token fails here, with 302; any non-empty token logs in, unlike
        // the NIM server, which rejects a token that does not match the account.
        if (isEmpty(id) || isEmpty(info.getToken())) {
            if (currentAccount == null) {
                status = StatusCode.PWD_ERROR;
                notifyObservers(statusObservers, null, StatusCode.PWD_ERROR);
            }
            future.fail(CODE_BAD_LOGIN);
            return future;
        }
        account(id);
        currentAccount = id;
        status = StatusCode.LOGINED;
        bind(statusObservers, null, id);
        bind(messageObservers, null, id);
        bind(recentObservers, null, id);
        notifyObservers(statusObservers, id, StatusCode.LOGINED);
        future.succeed(info);
        return future;
    }

    @Override
    public synchronized void logout() {
        if (currentAccount != null) {
            String id = currentAccount;
            notifyObservers(statusObservers, id, StatusCode.UNLOGIN);
            bind(statusObservers, id, null);
            bind(messageObservers, id, null);
            bind(recentObservers, id, null);
            currentAccount = null;
        }
        status = StatusCode.UNLOGIN;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // ------------------------------------------------------------------ messages

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalFuture<Void> future = new LocalFuture<>();
        if (!(message instanceof LocalMessage)) {
            future.fail(new IllegalArgumentException("Not a message from MessageBuilder"));
            return future;
        }
        LocalMessage sent = (LocalMessage) message;
        // The body travels as JSON and is parsed back through the app's parser.
        MsgAttachment attachment = sent.getAttachment();
        String attachJson = attachment == null ? null : attachment.toJson(false);
        MsgAttachmentParser parser = attachmentParser;
        MsgAttachment received = attachJson == null || parser == null ? null : parser.parse(attachJson);

        synchronized (this) {
            if (currentAccount == null) {
                future.fail(CODE_NOT_LOGGED_IN);
                return future;
            }
            String from = currentAccount;
            String to = sent.getSessionId();
            sent.markSent(from);
            Account sender = account(from);
            if (!resend || !sender.messages.contains(sent)) {
                sender.messages.add(sent);
            }
            LocalRecentContact previous = sender.recents.get(to);
            notifyObservers(recentObservers, from, recentChanged(sender,
                    new LocalRecentContact(to, sent, previous == null ? 0 : previous.getUnreadCount())));

            // Only P2P messages to another account are delivered; a team message is stored for the
            // sender alone, whereas NIM delivers team messages to every member of the team.
            if (sent.getSessionType() == SessionTypeEnum.P2P && !isEmpty(to) && !to.equals(from)) {
                LocalMessage copy = sent.copyForReceiver(received);
                Account receiver = account(to);
                receiver.messages.add(copy);
                boolean read = from.equals(receiver.chattingAccount);
                LocalRecentContact old = receiver.recents.get(from);
                int unread = (old == null ? 0 : old.getUnreadCount()) + (read ? 0 : 1);
                notifyObservers(recentObservers, to, recentChanged(receiver, new LocalRecentContact(from, copy, unread)));
                notifyObservers(messageObservers, to, Collections.<IMMessage>singletonList(copy));
            }
        }
        future.succeed(null);
        return future;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(messageObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        LocalFuture<List<RecentContact>> future = new LocalFuture<>();
        Account current = current();
        if (current == null) {
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        List<RecentContact> list = new ArrayList<RecentContact>(current.recents.values());
        // Newest session first.
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        future.succeed(list);
        return future;
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        Account current = current();
        if (current != null && recent != null) {
            current.recents.remove(recent.getContactId());
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        Account current = current();
        int total = 0;
        if (current != null) {
            for (LocalRecentContact recent : current.recents.values()) {
                total += recent.getUnreadCount();
            }
        }
        return total;
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Account current = current();
        if (current != null) {
            markRead(current, account);
        }
    }

    @Override
    public synchronized void clearAllUnreadCount() {
        Account current = current();
        if (current == null) {
            return;
        }
        List<RecentContact> changed = new ArrayList<>();
        for (Map.Entry<String, LocalRecentContact> entry : current.recents.entrySet()) {
            LocalRecentContact recent = entry.getValue();
            if (recent.getUnreadCount() > 0) {
                recent = new LocalRecentContact(recent.getContactId(), recent.getLastMessage(), 0);
                entry.setValue(recent);
                changed.add(recent);
            }
        }
        if (!changed.isEmpty()) {
            notifyObservers(recentObservers, currentAccount, changed);
        }
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        Account current = current();
        if (current == null) {
            return;
        }
        current.chattingAccount = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            markRead(current, account);
        }
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        Account current = current();
        if (current == null || message == null) {
            return;
        }
        for (Iterator<IMMessage> it = current.messages.iterator(); it.hasNext(); ) {
            if (it.next().getUuid().equals(message.getUuid())) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor,
            QueryDirectionEnum direction, int limit, boolean asc) {
        LocalFuture<List<IMMessage>> future = new LocalFuture<>();
        Account current = current();
        if (current == null) {
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        boolean older = direction != QueryDirectionEnum.QUERY_NEW;
        long time = anchor.getTime() == 0 && older ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        // Messages are kept in the order they were stored, which is time order.
        for (IMMessage message : current.messages) {
            if (anchor.getSessionId() != null && anchor.getSessionId().equals(message.getSessionId())
                    && !message.getUuid().equals(anchor.getUuid())
                    && (older ? message.getTime() <= time : message.getTime() >= time)) {
                found.add(message);
            }
        }
        // The limit keeps the messages nearest the anchor.
        if (limit > 0 && found.size() > limit) {
            found = older ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        future.succeed(found);
        return future;
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        Account current = current();
        if (current == null || account == null) {
            return;
        }
        for (Iterator<IMMessage> it = current.messages.iterator(); it.hasNext(); ) {
            if (account.equals(it.next().getSessionId())) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        Account current = current();
        if (current == null) {
            return;
        }
        current.messages.clear();
        if (clearRecent) {
            current.recents.clear();
        }
    }

    // ------------------------------------------------------------------ users and friends

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        Account known = account == null ? null : accounts.get(account);
        return known == null ? null : known.userInfo;
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        LocalFuture<Void> future = new LocalFuture<>();
        Account current = current();
        if (current == null) {
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        if (fields != null) {
            for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                String value = field.getValue() == null ? null : String.valueOf(field.getValue());
                // Only Name and AVATAR are kept; every other field is accepted, reported as a
                // success and dropped, while NIM stores all the profile fields it is given.
                switch (field.getKey()) {
                    case Name:
                        current.userInfo.name = value;
                        break;
                    case AVATAR:
                        current.userInfo.avatar = value;
                        break;
                    default:
                        break;
                }
            }
        }
        future.succeed(null);
        return future;
    }

    @Override
    public synchronized boolean isNeedMessageNotify(String account) {
        Account current = current();
        return current == null || !current.muted.contains(account);
    }

    @Override
    public synchronized InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        LocalFuture<Void> future = new LocalFuture<>();
        Account current = current();
        if (current == null) {
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        if (notify) {
            current.muted.remove(account);
        } else {
            current.muted.add(account);
        }
        future.succeed(null);
        return future;
    }

    // ------------------------------------------------------------------ helpers

    private Account current() {
        return currentAccount == null ? null : accounts.get(currentAccount);
    }

    private Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account(id);
            accounts.put(id, account);
        }
        return account;
    }

    /** Stores the new snapshot of a session and gives it as a one-item change list. */
    private static List<RecentContact> recentChanged(Account owner, LocalRecentContact recent) {
        owner.recents.put(recent.getContactId(), recent);
        return Collections.<RecentContact>singletonList(recent);
    }

    private void markRead(Account owner, String contactId) {
        LocalRecentContact recent = owner.recents.get(contactId);
        if (recent != null && recent.getUnreadCount() > 0) {
            notifyObservers(recentObservers, currentAccount,
                    recentChanged(owner, new LocalRecentContact(contactId, recent.getLastMessage(), 0)));
        }
    }

    private synchronized <T> void observe(List<Registration<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        for (Iterator<Registration<T>> it = list.iterator(); it.hasNext(); ) {
            if (it.next().observer == observer) {
                it.remove();
            }
        }
        if (register) {
            list.add(new Registration<>(observer, currentAccount));
        }
    }

    /** Moves the observers that belong to one account (or to none) to another (or to none). */
    private static <T> void bind(List<Registration<T>> list, String from, String to) {
        for (Registration<T> registration : list) {
            if (from == null ? registration.account == null : from.equals(registration.account)) {
                registration.account = to;
            }
        }
    }

    /**
     * Posts the event to the observers that belong to the account (null: to none), skipping any
     * removed before the event runs.
     */
    private <T> void notifyObservers(final List<Registration<T>> list, String account, final T event) {
        for (final Registration<T> registration : list) {
            if (account == null ? registration.account == null : account.equals(registration.account)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        boolean registered;
                        synchronized (LocalImServer.this) {
                            registered = list.contains(registration);
                        }
                        if (registered) {
                            registration.observer.onEvent(event);
                        }
                    }
                });
            }
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
