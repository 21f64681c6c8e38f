package app.tracking;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    /**
     * Whether the app holds the permission; false for a null context.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
