/*
 * Wraps a list of MarkName records under customerRemarkDOList.
 */
package com.melvovia.douxia.module.bean;

import com.melvovia.douxia.module.db.MarkName;

import java.util.List;

/**
 * 标记列表bean
 */
public class MarNameList {
    public List<MarkName> customerRemarkDOList;

}
