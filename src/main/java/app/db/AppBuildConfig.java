/*
 * Build-time constants: logging and migration checks are off, the build type is release, and the
 * database package name.
 */
package app.db;

/**
 * 环境
 **/
public final class AppBuildConfig {
  public static final boolean ENABLE_LOGGING = false;
  public static final String BUILD_TYPE = "release";
  public static final String DB_PACKAGE = "com.veldato.maiduidui.db";
  public static final boolean ENABLE_MIGRATION_CHECK = false;
}
