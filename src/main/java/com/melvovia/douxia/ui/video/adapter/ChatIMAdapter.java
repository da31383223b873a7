/*
 * Binds each chat message of a call to one item_chat_im row, filling the name and content views
 * and choosing their colours by message type. The adapter base class holds the list, and convert
 * runs once for each row it shows.
 */
package com.melvovia.douxia.ui.video.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MsgLiveBean;

import java.util.List;

/**
 * The chat lines of a call: the sender's name then the text. System lines (type "0") are shown in
 * the tip colour, chat lines in white.
 */
public class ChatIMAdapter extends BaseQuickAdapter<MsgLiveBean, BaseViewHolder> {

    /**
     * Colour ints for setTextColor, all with a full alpha byte.
     */
    private static final int COLOR_SYSTEM = 0xFFFFD24D;
    private static final int COLOR_NAME = 0xFF8FD3FF;
    private static final int COLOR_TEXT = 0xFFFFFFFF;

    public ChatIMAdapter(List<MsgLiveBean> data) {
        super(R.layout.item_chat_im, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgLiveBean item) {
        // Only the exact string "0" counts as a system line. Any other type, null included, is
        // drawn as chat, and a null name or text shows as empty.
        boolean system = "0".equals(item.msgType);
        helper.setText(R.id.tv_im_name, item.msgName == null ? "" : item.msgName)
                .setText(R.id.tv_im_content, item.msgShow == null ? "" : item.msgShow)
                .setTextColor(R.id.tv_im_name, system ? COLOR_SYSTEM : COLOR_NAME)
                .setTextColor(R.id.tv_im_content, system ? COLOR_SYSTEM : COLOR_TEXT);
    }
}
