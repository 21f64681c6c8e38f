/*
 * Holds fixed build flags for the router library: release build, debugging and logging off.
 */
package app.navigation;

public final class RouterBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE = "com.veldato.maiduidui.libs.router";
    public static final boolean LOG_ENABLED = false;
}
