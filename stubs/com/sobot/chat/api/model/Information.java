// Stands in for Sobot customer-service SDK (com.sobot.chat.api.model) Information: plain stand-in.
package com.sobot.chat.api.model;

import java.io.Serializable;

/** Who opens the customer-service chat. */
public class Information implements Serializable {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "Information{uid='" + uid + "'}";
    }
}
