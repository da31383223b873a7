/*
 * Wraps a login result object and a flag; result starts out null and isBandPhone starts out false
 * until assigned.
 */
package com.melvovia.douxia.ui.mine.module;

public class LoginBean {

    public ResultLoginBean result;
    public boolean isBandPhone;

    /**
     * Because it is static, ResultLoginBean can be created and used without any LoginBean
     * instance.
     */
    public static class ResultLoginBean {
        public String isImprove;
        public String token;
        public String customerId;
        public String hktc;

        @Override
        public String toString() {
            return "AudioData{" +
                    "isImprove='" + isImprove + '\'' +
                    ", token='" + token + '\'' +
                    ", customerId='" + customerId + '\'' +
                    '}';
        }

    }
}
