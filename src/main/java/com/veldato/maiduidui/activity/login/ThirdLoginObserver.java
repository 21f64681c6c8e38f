/*
 * Turns third-party login results for the platform login dialog into user feedback. On success it
 * hands the user and a new LocalLoginHistoryModel to the login controller, shows a success toast,
 * and finishes the dialog with the window_alpha animations. On error it shows the result's
 * message, or a fixed fallback.
 */
package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;

public class ThirdLoginObserver extends LoginBaseActivity.LoginObserver {
    private final LoginDialogPlatformLocalActivity loginActivity;

    public ThirdLoginObserver(LoginDialogPlatformLocalActivity loginActivity) {
        // LoginObserver is an inner class of LoginBaseActivity, so this qualified super call binds
        // the dialog activity as its enclosing instance.
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onLoginSucceed(Resource<User> preLoginResult, @NonNull @NotNull User user) {
        LocalLoginHistoryModel loginHistoryModel = new LocalLoginHistoryModel();
        loginActivity.getLoginController().onLoginSuccess(user, loginHistoryModel);
        loginActivity.toastShort(loginActivity, loginActivity.getString(R.string.login_success_tips));
        loginActivity.finish();
        loginActivity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
    }

    @Override
    public void onLoginError(Resource<User> preLoginResult) {
        // A null result falls back to a fixed failure message.
        loginActivity.toastShort(loginActivity, preLoginResult != null ? preLoginResult.message : "登录失败");
    }
}
