// Stand-in for the ad SDK's preference store (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the SDK's own SharedPreferences file.
package com.my.adpoymer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferanceUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adpoymer", Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** "" when nothing is stored under the key. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }
}
