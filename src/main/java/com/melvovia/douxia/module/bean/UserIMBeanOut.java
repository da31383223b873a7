/*
 * Wraps a list of IMAPIUserBean entries named customerInfoList.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class UserIMBeanOut {
    public List<IMAPIUserBean> customerInfoList;
}
