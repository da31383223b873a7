/*
 * Keyword tag with its id and content count.
 */
package com.melvovia.douxia.module.bean;

/**
 * 标签类的内容
 */
public class TrendKeyWord {
    public int contentNumber;
    public int dynamicKeyWordId;
    public String keyWord;

    /**
     * Sets only keyWord; both numeric fields stay 0.
     */
    public TrendKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
