package app.sentry;

public final class NdkConfig {

    /**
     * This is the package for NDK.
     */
    public static final String ndkPackage = "io.sentry.ndk";

    /**
     * These are compile-time constants, so callers that use them need rebuilding after any change.
     */
    public static final String buildType = "release";
    public static final boolean debug = false;
}
