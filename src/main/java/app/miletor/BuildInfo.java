package app.miletor;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.zennerel.monitoring";
    public static final String BUILD_TYPE = "release";

    /**
     * Fixed at compile time and separate from MileTorManager.debugEnabled, which gates logging.
     */
    public static final boolean DEBUG=false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
