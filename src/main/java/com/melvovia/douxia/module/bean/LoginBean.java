/*
 * Login result: token and customer id, role, phone binding, setup flag, message and a nested phone
 * check.
 */
package com.melvovia.douxia.module.bean;

public class LoginBean {

    public boolean isBandPhone;
    public int customerRoleType;
    public CustomerPhoneCheckDto customerPhoneCheckDto;
    public String msg;
    public String customerId;
    public String token;
    public boolean initCustomerInfo;



    /**
     * Phone check state as an int, with the text to show in its prompt.
     */
    public static class CustomerPhoneCheckDto {
        public int customerPhoneCheckStatus;
        public String phoneCheckPopupPromptText;
    }
}
