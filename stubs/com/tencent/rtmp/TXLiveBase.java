// Stand-in for the LiteAV SDK's global settings (com.tencent.liteav LiteAVSDK_Professional): the
// served classes carry no stack map frames and fail the JVM's verifier. Keeps the log level (the
// SDK's: 0 verbose .. 4 error, 6 none), under which the stand-in log (TXCLog) writes nothing.
package com.tencent.rtmp;

public class TXLiveBase {

    private static volatile int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isLoggable(int level) {
        return level >= logLevel;
    }
}
