/*
 * Callback with a single onShow method that takes no arguments.
 */
package ad.reward;

public interface ShowCallback {
    public void onShow();
}
