/*
 * Applies one TypedValue attribute to a given view.
 */
package app.skin2;

import android.util.TypedValue;
import android.view.View;

public interface ThemeAttrListener {
    void applyAttr(View view, TypedValue attr);
}
