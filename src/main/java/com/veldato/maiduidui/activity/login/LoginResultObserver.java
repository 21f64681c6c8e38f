/*
 * Handles code-login results for LoginDialogCodeActivity. An error shows the message, or a default
 * when the resource is null, and hides the loading view. A success stores the typed phone in a
 * history model, passes it and the user to the login controller, then shows a toast and closes the
 * screen with the alpha animations.
 */
package com.veldato.maiduidui.activity.login;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;

public class LoginResultObserver extends LoginBaseActivity.LoginObserver {

    private final LoginDialogCodeActivity activity;

    public LoginResultObserver(LoginDialogCodeActivity activity) {
        // LoginObserver is an inner class of LoginBaseActivity, so it must be bound to an
        // enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onLoginError(Resource<User> resource) {
        activity.toastShort(activity, resource != null ? resource.message : "登录失败");
        activity.hideLoadingDialog();
    }

    @Override
    public void onLoginSucceed(Resource<User> resource, @NonNull @NotNull User loginUser) {
        LocalLoginHistoryModel localLoginHistoryModel = new LocalLoginHistoryModel();
        localLoginHistoryModel.setPhone(LoginDialogCodeActivity.getPhoneView(activity).getText().toString());

        activity.getLoginController().onLoginSuccess(loginUser, localLoginHistoryModel);

        activity.toastShort(activity, activity.getString(R.string.login_success_tips));
        activity.finish();
        activity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
    }
}
