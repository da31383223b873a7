/*
 * Response holding the user's linked outside accounts: one entry per link, each with an int type
 * code and that account's id and name.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class AccountBindInfo {


    public List<BindingInfoListBean> bindingInfoList;

    public static class BindingInfoListBean {
        public int accountType;
        public String otherId;
        public String otherName;
    }
}
