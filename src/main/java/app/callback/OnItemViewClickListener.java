/*
 * Callback for a click or a long click, passing the view that was touched and its position.
 */
package app.callback;

import android.view.View;

public interface OnItemViewClickListener {

    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
