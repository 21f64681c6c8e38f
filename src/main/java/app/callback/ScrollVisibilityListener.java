/*
 * Notified with the new visibility when it changes.
 */
package app.callback;

public interface ScrollVisibilityListener {
    void onVisibilityChanged2(boolean visible);
}
