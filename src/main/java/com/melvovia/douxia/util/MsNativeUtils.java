/*
 * Holds a lazily created, process-wide instance. getInstance is synchronized, so concurrent first
 * calls still make only one. screenShotRemote only writes a debug line with the upload flag. No
 * image is produced and nothing is returned.
 */
package com.melvovia.douxia.util;

/**
 * Asks for a snapshot of the remote video of a call (for the content check). The capture belongs
 * to the native video layer, which this build does not have (the RTC engine is a stand-in that
 * renders plain views), so a request is only logged.
 */
public class MsNativeUtils {

    private static final String TAG = "MsNativeUtils";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MsNativeUtils instance;

    private MsNativeUtils() {
    }

    public static synchronized MsNativeUtils getInstance() {
        if (instance == null) {
            instance = new MsNativeUtils();
        }
        return instance;
    }

    /**
     * Asks for a snapshot of the remote video; upload says whether it goes to the check.
     */
    public void screenShotRemote(boolean upload) {
        LogUtils2.debug(TAG, "remote screenshot requested (upload=" + upload + "), no native capture in this build");
    }
}
