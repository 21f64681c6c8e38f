/*
 * Reports a player action on a view with play state, position, action name and source.
 */
package app.callback;

import android.view.View;

public interface PlayerActionListener {
    void onActionTriggered(View v, boolean isPlaying, int position, String action, int source);
}
