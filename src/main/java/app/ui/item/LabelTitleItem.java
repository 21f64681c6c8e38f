/*
 * DisplayItem with a label and a title but no icon. The label is read only through
 * getDisplayLabel.
 */
package app.ui.item;

import android.graphics.drawable.Drawable;

public class LabelTitleItem implements DisplayItem {
    public String label;
    public String title;

    public LabelTitleItem(String label, String title) {
        this.label = label;
        this.title = title;
    }

    /**
     * Always null, because this item carries no drawable.
     */
    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Returns the same field as getTitle, typed as String.
     */
    public String getDisplayTitle() {
        return title;
    }

    public String getDisplayLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
