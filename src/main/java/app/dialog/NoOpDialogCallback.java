/*
 * Implements every DialogCallback method as a no-op, so a subclass overrides only the hooks it
 * needs; onBackPressed returns false.
 */
package app.dialog;

public class NoOpDialogCallback implements DialogCallback {
    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
