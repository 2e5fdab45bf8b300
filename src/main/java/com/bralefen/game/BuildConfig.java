package com.bralefen.game;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bralefen.game";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1031008;
    public static final String VERSION_NAME = "1.0.3.1008";
    public static final boolean IS_TEST = false;
}
