package com.melvovia.douxia.module.bean;

public class SendGroupIMBean {

    /**
     * id : 0c389bddae94259cbc0ee02cfc17c787
     * contentText : hello
     * checkStatus : 1
     */

    public String id;
    public String contentText;
    /**
     * checkStatus is a raw int code.
     */
    public int checkStatus;
}
