/*
 * Compile-time constants for the release build: application id, build type, server base address,
 * version code and name, platform, and flags that turn debug and logging off.
 */
package app.config10;

public final class AppBuildInfo {
    public static final String APPLICATION_ID = "com.veldato.maiduidui.libs.repository";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String SERVER_URL = "https://api.backend.example";
    public static final int VERSION_CODE = 50860;
    public static final String VERSION_NAME = "5.8.60";
    public static final boolean LOG_ENABLED = false;
    public static final String PLATFORM = "Android";
}
