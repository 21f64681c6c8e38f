/*
 * Callback invoked when a fragment is shown, used as a logging hook.
 */
package ad.ui;

public interface FragmentLogListener {
    void onShow();
}
