package app.config;

/** @noinspection ALL*/
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "xbid";
  public static final String FLAVOR = "xbid";
  public static final String BUILD_TYPE = "release";
}
