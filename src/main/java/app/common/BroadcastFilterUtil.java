/*
 * Strips the package added and removed actions from an IntentFilter when AppInfoModel enables that
 * behaviour, and otherwise returns the filter untouched.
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

public class BroadcastFilterUtil {
    public static final String TAG = "BroadcastUtil";

    @Nullable
    public static IntentFilter filterPackageBroadcasts(@Nullable Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // With the flag off, the given filter comes back as-is, null included.
        if (!AppInfoModel.enablePackageAddedAndRemovedBroadcast()) {
            return filter;
        }

        if (filter != null) {
            // Only filters that match at least one of the two actions are walked; any other filter
            // is returned without iterating.
            if (filter.matchAction(Intent.ACTION_PACKAGE_ADDED) || filter.matchAction(Intent.ACTION_PACKAGE_REMOVED)) {
                Iterator<String> it = filter.actionsIterator();

                while (it.hasNext()) {
                    String action = it.next();
                    if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED) || TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                        it.remove();
                    }
                }

                // A filter left with no actions becomes null. For example, a filter holding only
                // ACTION_PACKAGE_ADDED returns null, while one that also has another action
                // returns with just that action.
                if (filter.countActions() == 0) {
                    filter = null;
                }
            }
        }

        return filter;
    }
}
