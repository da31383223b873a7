/*
 * Serializable account record with account number and name, owner id, bank data and creation time.
 */
package com.melvovia.douxia.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashAccount implements Serializable {


    public int id;
    public String accountNo;
    public String accountName;
    public int customerId;
    public long createTime;
    public int isBank;
    public String bankCode;
    /**
     * The JSON key new is a Java keyword, so Gson maps it onto newX.
     */
    @SerializedName("new")
    public boolean newX;

}
