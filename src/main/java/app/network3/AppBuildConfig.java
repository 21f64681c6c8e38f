/*
 * Fixed constants describing this build: release type, debug and staging both off, product flavor,
 * plus application id, base URL, version code and version name.
 */
package app.network3;

/**
 * Build-time values of the network interface module.
 */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.veldato.maiduidui.core.modules.network_interface";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL = "https://api.example";
    public static final boolean IS_STAGING = false;
    public static final String FLAVOR = "product";
    public static final int VERSION_CODE = 50860;
    public static final String VERSION_NAME = "5.8.60";
}
