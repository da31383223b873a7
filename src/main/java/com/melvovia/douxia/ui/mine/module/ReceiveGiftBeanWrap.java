/*
 * Holds a list of ReceiveGiftBean records, each with six string fields; the list starts out null.
 */
package com.melvovia.douxia.ui.mine.module;

import java.util.List;

public class ReceiveGiftBeanWrap {

    public List<ReceiveGiftBean> list;

    /**
     * This is a non-static inner class, so creating one directly needs an enclosing instance, as
     * in wrap.new ReceiveGiftBean().
     */
    public class ReceiveGiftBean {

        public String payCustomerPhoto;
        public String giftName;
        public String giftPrice;
        public String payCustomerId;
        public String createTime;
        public String payCustomerName;
    }
}
