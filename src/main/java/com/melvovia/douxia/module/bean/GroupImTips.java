/*
 * Two pieces of copy text for group chat: a bottom line and a content line.
 */
package com.melvovia.douxia.module.bean;

public class GroupImTips {

    public String bottomCopyWriting;
    public String contentCopyWriting;
}
