package com.veldato.maiduidui.core.modules.tobid_business_ad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_NAME = "com.veldato.maiduidui";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.veldato.maiduidui.core.modules.tobid_business_ad";
  public static final String TOBID_APPID = "YOUR_TOBID_APP_ID";
  public static final String WECHAT_PAY_APP_ID = "YOUR_WECHAT_PAY_APP_ID";
  public static final boolean ENABLE_AD_TEST_TOOL = false;
  public static final boolean IS_LOG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
