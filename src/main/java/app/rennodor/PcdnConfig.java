/*
 * Compile-time constants: a package name, a "release" build type, and upload, reporting and debug
 * all set to false.
 */
package app.rennodor;

public final class PcdnConfig {
    public static final String PCDN_PACKAGE = "com.veldato.maiduidui.core.modules.pcdn";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_UPLOAD = false;
    public static final boolean ENABLE_REPORT = false;
    public static final boolean DEBUG = false;
}
