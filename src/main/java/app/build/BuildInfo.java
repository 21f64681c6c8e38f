/*
 * Compile-time build constants for a release build, with debug and test mode off, plus the version
 * code and the version name that uploads put in their signatures.
 */
package app.build;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String libraryPackageName = "com.veldato.maiduidui.libs.common";
    public static final String buildType = "release";
    public static final boolean isTestMode = false;

    public static final int versionCode = 50860;
    public static final String versionName = "5.8.60";
}
