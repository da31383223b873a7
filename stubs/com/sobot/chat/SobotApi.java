// Stands in for Sobot customer-service SDK (com.sobot.chat) SobotApi: plain stand-in.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

/** No chat service is reached: the calls are logged, and starting a chat opens nothing. */
public class SobotApi {
    private static final String TAG = "SobotApi";

    public static void initSobotChannel(Context context, String uid) {
        Log.i(TAG, "initSobotChannel uid=" + uid);
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
        Log.i(TAG, "setNotificationFlag " + flag);
    }

    public static void startSobotChat(Context context, Information info) {
        Log.i(TAG, "startSobotChat " + info);
    }
}
