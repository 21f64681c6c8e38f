package app.config9;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.veldato.maiduidui.libs.language_resources";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOGGING = false;
}
