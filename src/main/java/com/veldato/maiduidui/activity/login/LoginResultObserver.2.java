package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import app.network.Resource;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;

import org.jetbrains.annotations.NotNull;

/**
 * Shared success and error handling for password and third-party logins on
 * LoginDialogPasswordActivity.
 */
public class LoginResultObserver extends LoginBaseActivity.LoginObserver {
    private final LoginDialogPasswordActivity loginActivity;

    public LoginResultObserver(LoginDialogPasswordActivity activity) {
        // LoginObserver is an inner class of LoginBaseActivity, so it needs the activity as its
        // enclosing instance.
        activity.super();
        this.loginActivity = activity;
    }

    @Override
    public void onLoginError(Resource<User> resource) {

        // A null resource falls back to a generic failure text. Hiding the loading views lets the
        // user retry.
        loginActivity.toastShort(loginActivity,
                null != resource ? resource.message : "登录失败");
        loginActivity.hideLoadingDialog();
    }

    @Override
    public void onLoginSucceed(Resource<User> resource, @NonNull @NotNull User user) {
        final LocalLoginHistoryModel loginHistoryModel = new LocalLoginHistoryModel();
        // History takes the phone field text at success time, including for third-party logins.
        loginHistoryModel.setPhone(LoginDialogPasswordActivity.getPhoneView(loginActivity).getText().toString());
        loginActivity.getLoginController().saveLoginResult(user, loginHistoryModel);

        loginActivity.toastShort(loginActivity,
                loginActivity.getString(R.string.login_success_tips));
        loginActivity.finish();
        loginActivity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
    }
}
