/*
 * Pairs a begCallNo string with a list of head image URLs.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class BegCallBean {
    public String begCallNo;
    public List<String> headUrls;
}
