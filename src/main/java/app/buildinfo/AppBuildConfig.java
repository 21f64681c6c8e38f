/*
 * Fixed settings for a release build, with debug output, logging, strict mode and crash reporting
 * turned off. Because these are compile-time constants, they are copied into the code that reads
 * them, so changing one requires that code to be rebuilt.
 */
package app.buildinfo;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.veldato.maiduidui.common";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_LOG = false;
    public static final boolean ENABLE_STRICT_MODE = false;
    public static final boolean ENABLE_CRASH_REPORT = false;
    public static final String APPLICATION_ID = "com.veldato.maiduidui";
    public static final int VERSION_CODE = 50860;
    public static final String VERSION_NAME = "5.8.60";
    public static final int TARGET_SDK_VERSION = 34;
    public static final int COMPILE_SDK_VERSION = 34;
}
