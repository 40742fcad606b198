package com.yz.baselib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yz.baselib";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 223;
  public static final String VERSION_NAME = "2.2.1";
  public static final String ADMONITOR_URL = "https://admonitor.backend.example";
  public static final String FALLBACKBASE_URL = "http://203.0.113.25:4001";
  public static final String PARADISEHOSTURL = "https://paradiseht.backend.example";
  public static final String SUMMARYAPIURL = "https://summaryapiapi.backend.example";
  public static final String UMURL = "http://um.service.example/";
  public static final String bulidtime = "2023/06/24 21:54:22";
  public static final Boolean isdebug = true;
}
