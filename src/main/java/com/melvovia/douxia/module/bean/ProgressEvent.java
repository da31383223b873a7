/*
 * Immutable progress report holding a total and the bytes loaded so far.
 */
package com.melvovia.douxia.module.bean;

public class ProgressEvent {
    long total;
    long bytesLoaded;

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    /**
     * The constructor takes total first and bytesLoaded second; swapping the arguments reverses
     * the ratio.
     */
    public ProgressEvent(long total, long bytesLoaded) {

        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }
}
