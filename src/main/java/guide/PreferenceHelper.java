/*
 * Stores one boolean per guide tag, using the tag itself as the PreferenceUtils key; isNotShown is
 * true until setFlag stores true. The context arguments are not used.
 */
package guide;

import android.app.Activity;
import android.content.Context;

import app.common2.PreferenceUtils;

public class PreferenceHelper {
    public static boolean isNotShown(Activity activity, String pageTag) {
        return !getFlag(activity, pageTag);
    }

    public static void setFlag(Context context, String pageTag, boolean isHidden) {
        PreferenceUtils.putBoolean(pageTag, isHidden);
    }

    public static boolean getFlag(Context context, String pageTag) {
        return PreferenceUtils.getBoolean(pageTag, false);
    }
}
