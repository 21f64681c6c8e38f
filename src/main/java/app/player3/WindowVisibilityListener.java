/*
 * Reports detachment, and reports window visibility changes as an int value.
 */
package app.player3;

public interface WindowVisibilityListener {

    void onDetached();

    void onWindowVisibilityChanged(int visibility);
}
