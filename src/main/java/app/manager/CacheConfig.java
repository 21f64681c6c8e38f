/*
 * Build-time constants; DEBUG gates the debug-only formatting in CacheManager.buildProxyPath.
 */
package app.manager;

public final class CacheConfig {
  public static final boolean DEBUG;
  public static final String PACKAGE_NAME = "com.example.m3u8cachelib";
  public static final String BUILD_TYPE = "debug";

  static {
    DEBUG = true;
  }
}
