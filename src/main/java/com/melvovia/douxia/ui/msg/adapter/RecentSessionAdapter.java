/*
 * Draws one row per IM recent contact. The name and avatar come from the locally stored IMUserBean
 * for the contact id, and the last message text comes from ChatMessageAdapter.describe; a short
 * time and an unread badge are added. Users not stored yet show their contact id and the
 * placeholder avatar until the owner stores them and redraws.
 */
package com.melvovia.douxia.ui.msg.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chat sessions: the other user (name and avatar as stored for IM users), the last message,
 * its time and the unread count.
 */
public class RecentSessionAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    public RecentSessionAdapter(List<RecentContact> data) {
        super(R.layout.item_recent_session, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        // Runs a local store query for every bound row.
        IMUserBean user = DaoManager.getInstance().queryUser(item.getContactId());
        // Falls back to the raw contact id when no stored user or no nickname exists.
        String name = user == null || TextUtils.isEmpty(user.nickName) ? item.getContactId() : user.nickName;
        int unread = item.getUnreadCount();
        // received is true when the last message came from the contact, so an order shows the side
        // that matches its sender. Unread counts above 99 show as "99+", so 150 gives "99+", and 0
        // hides the badge.
        helper.setText(R.id.tv_session_name, name)
                .setText(R.id.tv_session_last, ChatMessageAdapter.describe(mContext, item.getMsgType(),
                        item.getContent(), item.getAttachment(), item.getContactId().equals(item.getFromAccount())))
                .setText(R.id.tv_session_time, formatTime(item.getTime()))
                .setText(R.id.tv_session_unread, unread > 99 ? "99+" : String.valueOf(unread))
                .setGone(R.id.tv_session_unread, unread > 0);
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.formatHeadUrl(user == null ? null : user.photo),
                R.drawable.ic_girl, (ImageView) helper.getView(R.id.iv_session_avatar));
    }

    /** Today's messages show the time of day, older ones the date. */
    private static String formatTime(long time) {
        // A time of 0 or less shows nothing.
        if (time <= 0) {
            return "";
        }
        // A message from today shows hour and minute, while one from an earlier day shows month
        // and day in the default locale.
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
