/*
 * One selectable option with a title, a value, an integer lower and upper limit and a selected
 * flag.
 */
package com.melvovia.douxia.module.bean;

public class ContentsBean {

    public String title;
    public String value;
    public int downLimit;
    public int upLimit;
    public boolean selected;

    /**
     * Prints the selected field under the label isSelect.
     */
    @Override
    public String toString() {
        return "ContentsBean{" +
                "title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", downLimit=" + downLimit +
                ", upLimit=" + upLimit +
                ", isSelect=" + selected +
                '}';
    }
}
