package app.cast.discovery;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.android.cast.dlna.dmc";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
