/*
 * Writes skin-loading error messages to the Android error log under one tag.
 */
package skin.util;

import android.util.Log;

/**
 * 换肤日志
 */
public final class SkinLog {
    public static final String TAG = "SkinLoader";

    private SkinLog() {
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
