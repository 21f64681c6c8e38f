/*
 * Callback reporting which view was clicked and its integer index.
 */
package adapterlog;

import android.view.View;

public interface RecyclerItemClickListener {
    void onRecyclerItemClick(View view, int idx);
}
