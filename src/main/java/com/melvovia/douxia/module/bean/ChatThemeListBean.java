/*
 * Wraps a list of theme strings; the only constructor stores the list reference it is given.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class ChatThemeListBean {

    public ChatThemeListBean(List<String> chatTheme) {
        this.chatTheme = chatTheme;
    }

    public List<String> chatTheme;
}
