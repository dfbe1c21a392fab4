package com.quateto.mall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.quateto.mall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 59;
  public static final String VERSION_NAME = "2.4.0";
  // Field from build type: release
  public static final boolean LOG_DEBUG = false;
}
