/*
 * A search keyword, with an id and a count of matching content.
 */
package com.melvovia.douxia.module.bean;

/**
 * 心愿单搜索关键字bean
 */

public class SearchKeyWord {
    public String keyWord;
    public int dynamicKeyWordId;
    public int contentNumber;

    /**
     * Only keyWord is set, so dynamicKeyWordId and contentNumber start at 0.
     */
    public SearchKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

}
