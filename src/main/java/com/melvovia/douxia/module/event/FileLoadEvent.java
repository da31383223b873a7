/*
 * An immutable progress snapshot: the fraction done is bytesLoaded / total, so 512 of 2048 bytes
 * is 25%. Guard against a total of 0 before dividing.
 */
package com.melvovia.douxia.module.event;

/**
 * Download progress of a file (the app update).
 */
public class FileLoadEvent {

    private long total;
    private long bytesLoaded;

    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
