/*
 * Supplies a fixed app name and a User-Agent made of the version name and Android SDK level.
 */
package app.network2;

import android.os.Build;

public class HttpConfig {
    public static String getAppName() {
        return "mdd";
    }


    public static String getUserAgent() {
        return "Mdd/" + BuildConfig.VERSION_NAME + " (Android+" + Build.VERSION.SDK_INT + "+)";
    }
}
