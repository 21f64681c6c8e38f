/*
 * Callback for a tap on a list item, given its view and position.
 */
package app.lifecycle;

import android.view.View;

public abstract interface ItemClickListener {
  public abstract void onItemClick(View view, int position);
}
