/*
 * Holds a user's forward record; newX receives the JSON key new, which is a Java keyword.
 */
package com.melvovia.douxia.module.bean;

import com.google.gson.annotations.SerializedName;

public class LoopBean {
    public int customerId;
    public int id;
    @SerializedName("new")
    public boolean newX;//"new": true, 标记该用户是否有新的转发

    public int status;

    public long updateTime;
}
