/*
 * Reports a position together with an enabled flag when toggled.
 */
package app.callback;

public interface ToggleListener {
    void onToggle(int position, boolean isEnabled);
}
