/*
 * Handles the result of registering through a third-party account with a phone and code, when the
 * activity is not in binding-phone mode. It keeps the base class's logging defaults and also logs
 * each outcome through AccountLogger. An error with index 212 that carries user data opens the
 * warning dialog wired to PhoneBindingCancelListener; other errors show a toast. Success posts an
 * exit event, saves the phone as login history, toasts and closes the screen.
 */
package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;
import com.veldato.maiduidui.model.User;

import app.event.ExitEvent;

import phonebinding.PhoneBindingCancelListener;

import org.jetbrains.annotations.NotNull;

import app.analytics.AccountLogger;

import app.network.Resource;

/**
 * Description: 绑定手机号码成功后，登陆的处理逻辑
 */
public class PhoneLoginObserver extends LoginBaseActivity.LoginObserver {
    private final PhoneBindingCodeActivity outerActivity;

    public PhoneLoginObserver(PhoneBindingCodeActivity outerActivity) {
        // The qualified super call gives the inner LoginObserver class the activity as its
        // enclosing instance.
        outerActivity.super();
        this.outerActivity = outerActivity;
    }

    @Override
    public void onLoginError(Resource<User> result) {

        AccountLogger.logBindPhoneStatus(outerActivity, false, String.valueOf(result.index), false, PhoneBindingCodeActivity.isBindingPhoneMode(outerActivity));
        // The dialog is shown only for this index with user data present; a null-data result gets
        // the plain message toast.
        if (result.index == 212) {

            if (result.data != null) {
                PhoneBindingWarnDialog dialog = new PhoneBindingWarnDialog();
                dialog.setUserName(result.data.getNickName());
                dialog.setListener(new PhoneBindingCancelListener(this, result));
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
        // Unlike the binding observer, this passes the activity's history record, so the typed
        // phone is kept for later logins.
        outerActivity.getLoginController().onLoginSuccess(user, outerActivity.buildLocalLoginHistory());

        outerActivity.toastShort(outerActivity, outerActivity.getString(R.string.login_success_tips));

        outerActivity.finish();
    }

    /**
     * Requires result.data to be non-null. It posts the exit event before opening the code-login
     * screen for the user's number, then closes this screen.
     */
    public void showLoginDialog(Resource<User> result) {

        ExitEvent.post();
        LoginDialogCodeActivity.start(outerActivity, result.data.getNum());

        outerActivity.finish();
    }
}
