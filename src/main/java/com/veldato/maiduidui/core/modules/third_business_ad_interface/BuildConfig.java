package com.veldato.maiduidui.core.modules.third_business_ad_interface;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.veldato.maiduidui.core.modules.third_business_ad_interface";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_LOG = false;
}
