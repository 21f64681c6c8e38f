/*
 * Listener for PhoneBindingWarnDialog that routes its two actions elsewhere and holds no other
 * state. Cancel passes this handler to PhoneBindingWarnUtil.bind. Confirm hands the stored
 * activity and Resource to a static method on
 * TabletLoginDialogBindingPhoneFragment$mLoginObserver$1.
 */
package app.login.binding;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.PhoneBindingWarnUtil;
import app.network.Resource;

import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;
import com.veldato.maiduidui.fragment.login.TabletLoginDialogBindingPhoneFragment$mLoginObserver$1;

public final class PhoneBindingWarnHandler implements PhoneBindingWarnDialog.Listener {

    public final FragmentActivity activity;
    public final Resource loginHelper;

    public PhoneBindingWarnHandler(FragmentActivity activity, Resource loginHelper) {
        this.activity = activity;
        this.loginHelper = loginHelper;
    }

    @Override
    public void onCancel() {
        PhoneBindingWarnUtil.bind(this);
    }

    @Override
    public final void onConfirm() {
        TabletLoginDialogBindingPhoneFragment$mLoginObserver$1.onBindingWarnConfirmed(activity, loginHelper);
    }
}
