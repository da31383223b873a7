/*
 * Shows each voice user as a list row with their name, avatar, the last message of their IM
 * session and its unread count. The session is found by looking up the user's customerId in a map
 * the caller supplies.
 */
package com.melvovia.douxia.ui.msg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.VoiceHateListBean;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Map;

/**
 * The voice conversations: each liked voice user with the last message of the chat and its
 * unread count, as the IM sessions (keyed by the user's id) give them.
 */
public class AudioConversationAdapter extends BaseQuickAdapter<VoiceHateListBean.CustomerItemListBean, BaseViewHolder> {

    /**
     * Keyed by customerId and only read here, never copied, so changes the caller makes to the map
     * show up on the next redraw.
     */
    private final Map<String, RecentContact> sessions;

    public AudioConversationAdapter(List<VoiceHateListBean.CustomerItemListBean> data, Map<String, RecentContact> sessions) {
        super(R.layout.item_audio_conversation, data);
        this.sessions = sessions;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceHateListBean.CustomerItemListBean item) {
        // A user with no session shows the say-hi prompt and an unread count of 0, which hides the
        // badge; a session with null content shows an empty line.
        RecentContact session = sessions.get(item.customerId);
        int unread = session == null ? 0 : session.getUnreadCount();
        helper.setText(R.id.tv_cov_name, item.nickname == null ? "" : item.nickname)
                .setText(R.id.tv_cov_last, session == null ? mContext.getString(R.string.tx_audio_cov_say_hi)
                        : session.getContent() == null ? "" : session.getContent())
                .setText(R.id.tv_cov_unread, String.valueOf(unread))
                .setGone(R.id.tv_cov_unread, unread > 0);
        // The girl placeholder stays until the formatted head URL loads.
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.formatHeadUrl(item.photoUrl), R.drawable.ic_girl,
                (ImageView) helper.getView(R.id.iv_cov_avatar));
    }
}
