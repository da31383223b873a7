/*
 * Pairs an integer status, zero by default, with two message strings.
 */
package com.melvovia.douxia.ui.mine.module;

public class UpdateUserInfo {
    public int status;
    public String text;
    public String msg;
}
