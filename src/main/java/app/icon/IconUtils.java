/*
 * Static wrapper that returns an Icon's URI through Icon.getUri.
 */
package app.icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconUtils {
    public static Uri getIconUri(Icon mIcon) {
        return mIcon.getUri();
    }
}
