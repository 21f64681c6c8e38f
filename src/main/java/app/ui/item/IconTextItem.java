/*
 * Mutable DisplayItem holding a title and an icon. The setters change what getTitle and getIcon
 * return afterwards.
 */
package app.ui.item;

import android.graphics.drawable.Drawable;

public class IconTextItem implements DisplayItem {

    public String title;
    public Drawable icon;

    public IconTextItem(String name, Drawable icon) {
        this.title = name;
        this.icon = icon;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(String name) {
        this.title = name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
