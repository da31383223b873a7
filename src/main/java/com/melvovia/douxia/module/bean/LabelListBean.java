/*
 * The choosable tags as id and name pairs; labelId identifies a tag and labelName is its display
 * text.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getAllLabels: the tags a user can choose.
 */
public class LabelListBean {
    public List<Label> labelList;

    public static class Label {
        public int labelId;
        public String labelName;
    }
}
