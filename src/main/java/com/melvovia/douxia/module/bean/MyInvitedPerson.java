/*
 * One invited user: name, id, number, registration date and photo, all strings.
 */
package com.melvovia.douxia.module.bean;

public class MyInvitedPerson {

    public String nickName;
    public String customerId;
    public String no;
    public String registerDate;
    public String photo;

}
