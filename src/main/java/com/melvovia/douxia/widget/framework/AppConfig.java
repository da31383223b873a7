/*
 * Holds fixed debug settings: a log tag and an on/off switch, which is off.
 */
package com.melvovia.douxia.widget.framework;

/**
 * Application Config
 */
public class AppConfig {

    public static final String DEBUG_TAG = "picker_debug";
    public static final boolean DEBUG_ENABLE = false;
}
