/*
 * Compile-time constants; ENABLE_LOG follows IS_DEBUG, so logging stays off while IS_DEBUG is
 * false.
 */
package app.db;

/**
 * db config
 */
public final class DatabaseConfig {

    public static final boolean IS_DEBUG = false;
    /**
     * db pkg
     */
    public static final String DATABASE_PACKAGE = "com.veldato.maiduidui.db";

    public static final String BUILD_TYPE = "release";

    public static final boolean ENABLE_LOG = IS_DEBUG;

}
