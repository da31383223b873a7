/*
 * Collects the app's custom permission name strings, each prefixed with the application id, as
 * constants in a nested holder class.
 */
package com.melvovia.douxia;

public final class PushPermissions {

    public static final class Names {
        public static final String PUSH_MESSAGE_PERMISSION = "com.melvovia.douxia.push.permission.MESSAGE";
        public static final String RECEIVE_MSG_PERMISSION = "com.melvovia.douxia.permission.RECEIVE_MSG";
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.melvovia.douxia.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE_PERMISSION = "com.melvovia.douxia.permission.C2D_MESSAGE";
    }
}
