/*
 * Fixed constants for a release build, with debugging and testing switched off and the version
 * code and name given as literals.
 */
package app.util2;

public final class AppBuildInfo {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.example.app.core.modules.utils";

    public static final String BUILD_TYPE = "release";

    public static final boolean TESTING = false;

    public static final int VERSION_CODE = 50860;

    public static final String VERSION_NAME = "5.8.60";
}
