package app.network2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.core.modules.network";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 50860;
  public static final String VERSION_NAME = "5.8.60";
  public static final boolean ENABLE_LOGGING = false;
  public static final String BASE_URL = "https://api.example";
}
