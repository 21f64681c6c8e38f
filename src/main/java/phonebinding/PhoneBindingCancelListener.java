/*
 * A warning-dialog listener: confirm passes the held Resource to showLoginDialog on the
 * PhoneLoginObserver, and cancel hands this listener to PhoneBindingWarnUtil.bind.
 */
package phonebinding;

import com.veldato.maiduidui.activity.login.PhoneLoginObserver;
import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;

import app.dialog2.PhoneBindingWarnUtil;

import app.network.Resource;

public final class PhoneBindingCancelListener implements PhoneBindingWarnDialog.Listener {
    public final PhoneLoginObserver activityRef;
    public final Resource pending;

    public PhoneBindingCancelListener(PhoneLoginObserver activity, Resource pending) {
        this.activityRef = activity;
        this.pending = pending;
    }

    @Override
    public final void onConfirm() {
        activityRef.showLoginDialog(pending);
    }

    @Override
    public void onCancel() {
        // Passing this hands over activityRef and pending together.
        PhoneBindingWarnUtil.bind(this);
    }
}
