/*
 * Update result with a boolean check and a message.
 */
package com.melvovia.douxia.module.bean;

public class UpdateUserInfo {

    public boolean check;
    public String msg;
}
