/*
 * Single item callback passing the view, checked flag, position, text and type.
 */
package app.callback;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(View view, boolean checked, int position, String text, int type);
}
