/*
 * Wraps a list of MarkInfoBean entries under customerRemarkVoBeanList.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * 标记列表bean
 */
public class MarkInfoList {
    public List<MarkInfoBean> customerRemarkVoBeanList;

}
