/*
 * Empty implementation of every DialogCallback hook, meant for subclassing: each lifecycle method
 * does nothing and onBackPressed returns false.
 */
package app.dialog3;

public class DefaultDialogCallback implements DialogCallback {
    @Override
    public void onPreShow() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onPreDismiss() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
