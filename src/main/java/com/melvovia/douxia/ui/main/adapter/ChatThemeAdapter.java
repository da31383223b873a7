/*
 * Shows each String in the list as a chat theme label in item_chat_theme; convert casts every item
 * to String, so any other type throws ClassCastException.
 */
package com.melvovia.douxia.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;

import java.util.List;

public class ChatThemeAdapter extends BaseQuickAdapter {

    protected void convert(BaseViewHolder helper, Object item) {

        bindTheme(helper, (String) item);
    }

    public ChatThemeAdapter(List data) {
        super(R.layout.item_chat_theme, data);
    }

    protected void bindTheme(BaseViewHolder holder, String item) {

        holder.setText(R.id.tv_chat_theme, item);
    }
}
