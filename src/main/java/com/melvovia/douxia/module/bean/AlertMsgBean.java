/*
 * Carries the text of a server-pushed dialog and, for a jump notice, the target activity name and
 * its extras; type is a string, so it is compared as text, e.g. "2" or "4".
 */
package com.melvovia.douxia.module.bean;

import java.util.Map;

/**
 * A notice the server pushes to be shown as a dialog. type "2" offers a jump to the activity named
 * by clazz (params become its String extras); "4" is a PK challenge to accept or reject.
 */
public class AlertMsgBean {
    public String type;
    public String title;
    public String content;
    public String tips;
    public String clazz;
    /**
     * Key to value map whose pairs become String extras of the activity named by clazz.
     */
    public Map<String, String> params;

    @Override
    public String toString() {
        return "AlertMsgBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", tips='" + tips + '\'' +
                ", clazz='" + clazz + '\'' +
                ", params=" + params +
                '}';
    }
}
