package com.yz.live.yequ;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yz.live.yequ";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 223;
  public static final String VERSION_NAME = "2.2.1";
  public static final String BUILD_TIME = "2023/06/24 21:54:22";
  public static final Boolean ENABLE_FLAG = true;
}
