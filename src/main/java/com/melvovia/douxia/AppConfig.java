/*
 * Holds fixed build values: application id, build type, version numbers and labels, and feature
 * switches, with debugging and every optional feature turned off.
 */
package com.melvovia.douxia;

/**
 * Build configuration values.
 */
public final class AppConfig {
    /**
     * These are compile-time constants, so Java inlines them into the classes that read them, and
     * changing one needs those classes recompiled too.
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melvovia.douxia";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean ENABLE_CRASH_REPORT = false;
    public static final boolean ENABLE_ANALYTICS = false;
    public static final boolean ENABLE_PUSH = false;
    public static final int FLAVOR_CODE = 0;
    public static final int MIN_SDK_VERSION = 3;
    public static final String VERSION_LABEL = "1.0.0";
    public static final int DATA_VERSION = 2;
    public static final String BUILD_REVISION = "3_fcb42e7";
}
