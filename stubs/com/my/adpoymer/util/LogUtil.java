// Stand-in for the ad SDK's logger (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): writes to logcat.
package com.my.adpoymer.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "adpoymer";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
