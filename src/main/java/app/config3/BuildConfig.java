package app.config3;

public final class BuildConfig {
   public static final boolean DEBUG = false;
   public static final String BUILD_TYPE = "release";
   public static final String APPLICATION_ID = "com.veldato.maiduidui.core.sdks.baseDlna";
   public static final String FLAVOR = "product";
   public static final int VERSION_CODE = 50860;
   public static final String VERSION_NAME = "5.8.60";
   public static final boolean OFFLINE_MODE = false;
}
