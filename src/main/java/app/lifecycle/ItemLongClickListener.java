/*
 * Callback for a long press on a list item, given its view and position; returns a boolean.
 */
package app.lifecycle;

import android.view.View;

public abstract interface ItemLongClickListener {
  public abstract boolean onItemLongClick(View view, int position);
}
