/*
 * Handles the results of code login for the SMS-code login page. On failure it shows the result's
 * message, or a fixed fallback when the result is null, and hides the loading dialog. On success
 * it builds a login-history entry from the typed phone number, passes it with the user to the
 * login controller, shows a toast and plays the page's close animation.
 */
package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import app.network.Resource;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;

import org.jetbrains.annotations.NotNull;

public class LoginCodeObserver extends LoginBaseActivity.LoginObserver {
    public final LoginPageCodeActivity pageActivity;

    public LoginCodeObserver(LoginPageCodeActivity loginPageCodeActivity) {
        // LoginObserver is an inner class of LoginBaseActivity, so it must be bound to the given
        // activity as its enclosing instance.
        loginPageCodeActivity.super();
        this.pageActivity = loginPageCodeActivity;
    }

    @Override
    public void onLoginError(Resource<User> userResource) {
        pageActivity.toastShort(pageActivity, userResource != null ? userResource.message : "登录失败");
        pageActivity.hideLoadingDialog();
    }

    @Override
    public void onLoginSucceed(Resource<User> userResource, @NonNull @NotNull User data) {
        LocalLoginHistoryModel loginHistoryModel = new LocalLoginHistoryModel();
        loginHistoryModel.setPhone(LoginPageCodeActivity.getPhoneView(this.pageActivity).getText().toString());
        pageActivity.getLoginController().onLoginSuccess(data, loginHistoryModel);

        pageActivity.toastShort(pageActivity, pageActivity.getString(R.string.login_success_tips));
        LoginPageCodeActivity.playCloseAnimFor(pageActivity);
    }
}
