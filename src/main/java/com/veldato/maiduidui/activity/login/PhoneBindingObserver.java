/*
 * Handles the result of binding a phone in binding-phone mode on behalf of
 * PhoneBindingCodeActivity. The base class's own error and success logging is turned off, and each
 * outcome is logged here through AccountLogger with the activity's mode flag. An error with index
 * 212 that carries user data opens a warning dialog wired to PhoneBindingConfirmListener; every
 * other error just shows a toast. Success posts an exit event, hands the user to the login
 * controller, toasts and closes the screen.
 */
package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;
import com.veldato.maiduidui.model.User;

import app.event.ExitEvent;

import phonebinding.PhoneBindingConfirmListener;

import org.jetbrains.annotations.NotNull;

import app.analytics.AccountLogger;

import app.network.Resource;

/**
 * Description: 第三方登录完成后，绑定成功后的处理逻辑
 */
public class PhoneBindingObserver extends LoginBaseActivity.LoginObserver {
    private final PhoneBindingCodeActivity outerActivity;

    public PhoneBindingObserver(PhoneBindingCodeActivity outerActivity) {
        // LoginObserver is an inner class of LoginBaseActivity, so its constructor needs an
        // enclosing instance. The qualified super call supplies the activity for that.
        outerActivity.super();
        this.outerActivity = outerActivity;
    }

    /**
     * Both overrides return false, so only the AccountLogger calls in this class record the
     * outcome.
     */
    @Override
    public boolean enableLogError() {
        return false;
    }
    @Override
    public boolean enableLogSuccess() {
        return false;
    }

    @Override
    public void onLoginError(Resource<User> result) {

        AccountLogger.logBindPhoneStatus(outerActivity, false, String.valueOf(result.index), false, PhoneBindingCodeActivity.isBindingPhoneMode(outerActivity));
        // Only this index, and only with user data present, leads to the warning dialog. With null
        // data it falls back to a toast like any other error.
        if (result.index == 212) {

            if (result.data != null) {
                PhoneBindingWarnDialog dialog = new PhoneBindingWarnDialog();
                dialog.setUserName(result.data.getNickName());
                dialog.setListener(new PhoneBindingConfirmListener(this, result));
                // Uses the state-loss-tolerant show, so the dialog can still appear if the result
                // arrives after the activity state is saved.
                dialog.showAllowingStateLoss(outerActivity.getSupportFragmentManager());
            } else {
                outerActivity.toastShort(outerActivity, result.message);
            }

        } else {
            outerActivity.toastShort(outerActivity, result.message);
        }
    }


    @Override
    public void onLoginSucceed(Resource<User> result, @NonNull @NotNull User user) {
        ExitEvent.post();
        AccountLogger.logBindPhoneStatus(outerActivity, true, String.valueOf(result.index), false, PhoneBindingCodeActivity.isBindingPhoneMode(outerActivity));
        // No login history is passed here, unlike the registration path, which stores the phone.
        outerActivity.getLoginController().onLoginSuccess(user, null);


        outerActivity.toastShort(outerActivity, outerActivity.getString(R.string.login_bind_success_tips));

        outerActivity.finish();
    }

    /**
     * Dereferences result.data without a check, so callers must pass a result that carries user
     * data. It closes this screen after opening the code-login screen for that user's number.
     */
    public void showLoginDialog(Resource<User> result) {
        ExitEvent.post();
        LoginDialogCodeActivity.start(outerActivity, result.data.getNum());

        outerActivity.finish();
    }
}
