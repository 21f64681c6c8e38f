/*
 * Callback that reports a named event raised by a view, along with a position.
 */
package app.util5;

import android.view.View;

public interface ViewEventListener {

    void onViewEvent(View view, String event, int position);
}
