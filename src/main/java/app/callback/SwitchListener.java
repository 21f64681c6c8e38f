/*
 * Reports the checked radio id and whether the target is hidden.
 */
package app.callback;

public interface SwitchListener {
    void onSwitched(int checkedRadioId, boolean isHidden);
}
