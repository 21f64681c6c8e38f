/*
 * Reports clicks and long clicks on a view, each tagged with an int type.
 */
package app.callback;

import android.view.View;

public interface ViewActionListener {
    void onViewClick(View view, int type);
    void onViewLongClick(View view, int type);
}
