/*
 * Holds the build constants: the build type, the library package name, the debug and test flags,
 * and the version code and name.
 */
package opencc;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.veldato.maiduidui.core.sdks.opencc.transform";
    public static final boolean DEBUG = false;
    public static final boolean IS_TEST = false;
    public static final int VERSION_CODE = 50860;
    public static final String VERSION_NAME = "5.8.60";
}
