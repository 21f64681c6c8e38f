/*
 * Callback reporting a click on a list item view at a given position.
 */
package app.common.callback;

import android.view.View;

public interface RecyclerItemClickListener {
    void onRecyclerItemClick(View itemView, int position);
}
