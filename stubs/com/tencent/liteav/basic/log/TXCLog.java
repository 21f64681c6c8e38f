// Stand-in for the LiteAV SDK's log (com.tencent.liteav LiteAVSDK_Professional): the served classes
// carry no stack map frames and fail the JVM's verifier. Writes to Android's log at the SDK's log
// level (TXLiveBase.setLogLevel: 2 info, 4 error).
package com.tencent.liteav.basic.log;

import android.util.Log;

import com.tencent.rtmp.TXLiveBase;

public class TXCLog {

    public static void i(String tag, String message) {
        if (TXLiveBase.isLoggable(2)) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (TXLiveBase.isLoggable(4)) {
            Log.e(tag, message);
        }
    }
}
