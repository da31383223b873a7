/*
 * A plain pair set once by the constructor; drawable is a drawable resource id, which ShareAdapter
 * binds as the row icon.
 */
package com.melvovia.douxia.ui.share.module;

/**
 * One target of the share panel: its icon (which also tells the targets apart) and its name.
 */
public class ShareListBean {
    public int drawable;
    public String name;

    public ShareListBean(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }
}
