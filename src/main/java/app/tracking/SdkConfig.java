/*
 * Keeps process-wide SDK settings, and the queue of exceptions awaiting report, as mutable static
 * fields with accessors for a few of them.
 */
package app.tracking;

import java.util.ArrayList;

public class SdkConfig {
    /**
     * Appended to by LogRecord2.toJSONObject and emptied by LogReporter.buildStackTraces.
     */
    public static ArrayList<Throwable> pendingExceptions = new ArrayList<>();
    public static String appId = "";
    public static String sessionId = "";
    public static boolean debugEnabled = false;
    public static int logLevel = 1;
    public static long startTimeMillis = 0L;
    public static long timeoutSeconds = 30L;
    public static boolean initialized = false;
    public static String sessionIdValue = null;
    public static int operatorCode = -1;
    public static String token = null;
    public static String deviceId = null;
    public SdkConfig() {
    }
    /**
     * Returns the initial value until setAppId runs.
     */
    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        SdkConfig.appId = appId;
    }

    public static String getSessionId() {
        return sessionIdValue;
    }

    public static void setAppKey(String sessionIdValue) {
        sessionId = sessionIdValue;
    }

    public static String getToken() {
        return token;
    }
}
