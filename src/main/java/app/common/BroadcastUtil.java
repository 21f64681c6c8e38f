/*
 * Strips the package-added and package-removed actions from an intent filter when the app-info
 * model's flag is on, changing the given filter in place. If no actions remain after that, null is
 * returned instead of an empty filter.
 */
package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.model.AppInfoModel;

import java.util.Iterator;

public class BroadcastUtil {
    private static final String TAG = "BroadcastUtil";

    public static IntentFilter filterPackageActions(@Nullable Context context, @Nullable BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (!AppInfoModel.enablePackageAddedAndRemovedBroadcast()) {
            return intentFilter;
        }
        // The context and receiver arguments are never read, so only the flag and the filter
        // decide the result.
        if (intentFilter != null && (intentFilter.matchAction(Intent.ACTION_PACKAGE_ADDED) || intentFilter.matchAction(Intent.ACTION_PACKAGE_REMOVED))) {
            Iterator<String> iterator = intentFilter.actionsIterator();
            while (iterator.hasNext()) {
                String action = iterator.next();
                if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED) || TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                    iterator.remove();
                }
            }
            if (intentFilter.countActions() == 0) {
                intentFilter = null;
            }
        }
        return intentFilter;
    }
}
