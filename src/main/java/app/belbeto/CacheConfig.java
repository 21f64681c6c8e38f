/*
 * Holds build-time constants: the library package name, the debug flag and the build type.
 */
package app.belbeto;

public final class CacheConfig {

    /** 库包名 */
    public static final String LIBRARY_PACKAGE = "com.example.m3u8cachelib";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
