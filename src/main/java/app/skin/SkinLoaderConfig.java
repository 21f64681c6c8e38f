/*
 * Build settings for the skin loader library: release build type, with debug and logging both off.
 */
package app.skin;

public final class SkinLoaderConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.veldato.maiduidui.libs.skin_loader";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_LOG = false;
}
