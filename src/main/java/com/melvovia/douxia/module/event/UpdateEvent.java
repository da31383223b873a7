/*
 * Set once in the constructor; readers check updateStatus before they use filePath.
 */
package com.melvovia.douxia.module.event;

/**
 * Result of downloading an app update: when updateStatus is true, filePath is the apk to install.
 */
public class UpdateEvent {

    public boolean updateStatus;
    public String filePath;

    public UpdateEvent(boolean updateStatus, String filePath) {
        this.updateStatus = updateStatus;
        this.filePath = filePath;
    }
}
