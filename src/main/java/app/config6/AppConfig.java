/*
 * Compile-time build flags: debug and trace off, a release build type, and the default skin
 * package.
 */
package app.config6;

public final class AppConfig {
    public static final boolean DEBUG_ENABLED = false;

    public static final boolean TRACE_ENABLED = false;

    public static final String BUILD_TYPE = "release";

    public static final String SKIN_PACKAGE_NAME = "com.veldato.maiduidui.libs.skin_def";
}
