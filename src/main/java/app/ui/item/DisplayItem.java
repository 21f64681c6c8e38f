/*
 * Contract for list entries that supply an icon and a title.
 */
package app.ui.item;

import android.graphics.drawable.Drawable;

public interface DisplayItem {
    Drawable getIcon();
    CharSequence getTitle();
}
