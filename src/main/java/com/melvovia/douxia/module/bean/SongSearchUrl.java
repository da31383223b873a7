/*
 * Pair of URL strings: one for song info and one for search results.
 */
package com.melvovia.douxia.module.bean;

public class SongSearchUrl {
    public String infoUrl;
    public String searchListUrl;
}
