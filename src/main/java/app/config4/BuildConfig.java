package app.config4;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBS_PACKAGE = "com.veldato.maiduidui.libs.screen_match";
    public static final boolean SCREEN_MATCH_ENABLED = false;
}
