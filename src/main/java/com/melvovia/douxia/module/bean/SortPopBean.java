/*
 * One option of a sort popup, typed TYPE_SMART or TYPE_SEX, with a name, a selected flag and a
 * value string.
 */
package com.melvovia.douxia.module.bean;

public class SortPopBean {
    public static final int TYPE_SMART = 1;
    public static final int TYPE_SEX = 2;
    public int type;
    public String name;
    public boolean isSelect;
    public String value;

    /**
     * No constructor sets value; it stays null until assigned.
     */
    public SortPopBean(int type, String name, boolean isSelect) {
        this.name = name;
        this.type = type;
        this.isSelect = isSelect;
    }

    public SortPopBean() {

    }

    /**
     * Leaves isSelect false.
     */
    public SortPopBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
