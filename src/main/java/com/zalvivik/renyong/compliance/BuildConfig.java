package com.zalvivik.renyong.compliance;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    @Deprecated
    public static final String APPLICATION_ID = "com.zalvivik.renyong.compliance";

    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.0";

    public static final String LIBRARY_PACKAGE_NAME = "com.zalvivik.renyong.compliance";
}
