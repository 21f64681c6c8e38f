/*
 * A warning-dialog listener: confirm passes the held Resource to showLoginDialog on the
 * PhoneBindingObserver, and cancel hands this listener to PhoneBindingWarnUtil.bind.
 */
package phonebinding;

import com.veldato.maiduidui.activity.login.PhoneBindingObserver;
import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;

import app.dialog2.PhoneBindingWarnUtil;

import app.network.Resource;

public final class PhoneBindingConfirmListener implements PhoneBindingWarnDialog.Listener {
    public final PhoneBindingObserver activityRef;
    public final Resource pending;

    public PhoneBindingConfirmListener(PhoneBindingObserver activity, Resource pending) {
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
