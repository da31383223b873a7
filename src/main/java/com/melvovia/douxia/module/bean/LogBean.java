/*
 * Groups a key, its keyPath and a sendId, all set once through the constructor.
 */
package com.melvovia.douxia.module.bean;

public class LogBean {
    public String key;
    public String keyPath;
    public String sendId;

    public LogBean(String key, String keyPath, String sendId) {
        this.key = key;
        this.keyPath = keyPath;
        this.sendId = sendId;
    }
}
