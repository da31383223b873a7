/*
 * Message with text, a type and extra data, all as strings.
 */
package com.melvovia.douxia.module.bean;

public class LiveMessage  {

    public String msgText;
    public String msgType;
    public String msgExt;

}
