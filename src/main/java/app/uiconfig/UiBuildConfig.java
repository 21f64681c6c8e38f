/*
 * Holds fixed build flags for the UI library: release build, debugging off.
 */
package app.uiconfig;

public final class UiBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE = "com.veldato.maiduidui.lib.ui";
}
