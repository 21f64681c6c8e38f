/*
 * Handles a password login's outcome for the password login page. On failure it shows the returned
 * message, or a fallback text if there is no result, and hides the loading dialog. On success it
 * records the typed phone number, hands it with the user to the page's login controller, then
 * toasts and starts the close animation.
 */
package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * 密碼登入
 */
public class PasswordLoginObserver extends LoginBaseActivity.LoginObserver {

    private final LoginPagePasswordActivity passwordActivity;

    public PasswordLoginObserver(LoginPagePasswordActivity activity) {
        // The qualified super call binds this inner-class observer to the given activity as its
        // enclosing instance.
        activity.super();
        passwordActivity = activity;
    }

    @Override
    public void onLoginError(Resource<User> data) {
        passwordActivity.toastShort(passwordActivity, data != null ? data.message : "登录失败");
        passwordActivity.hideLoadingDialog();
    }

    @Override
    public void onLoginSucceed(Resource<User> data, @NonNull @NotNull User model) {
        LocalLoginHistoryModel m = new LocalLoginHistoryModel();
        // The phone number saved to login history is read from the page's input field when the
        // callback runs, not from the returned user.
        m.setPhone(LoginPagePasswordActivity.getPhoneView(passwordActivity).getText().toString());
        passwordActivity.getLoginController().onLoginSuccess(model, m);
        passwordActivity.toastShort(passwordActivity, passwordActivity.getString(R.string.login_success_tips));
        LoginPagePasswordActivity.startCloseAnim(passwordActivity);
    }

}
