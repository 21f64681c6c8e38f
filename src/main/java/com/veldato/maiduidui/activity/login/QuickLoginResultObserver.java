/*
 * Handles the result of a quick login started from PhoneBindingQuickActivity, with the same
 * success path as the binding observer but a login-success toast. Failures are also reported to
 * the login controller before the toast, and only error logging is switched off here.
 */
package com.veldato.maiduidui.activity.login;

import app.analytics.LoginTracker;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.User;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;

import app.event2.LogoutEvent2;

import app.account.ThirdPartyLoginHelper;

public class QuickLoginResultObserver extends LoginBaseActivity.LoginObserver {
    public final PhoneBindingQuickActivity owner;

    public QuickLoginResultObserver(PhoneBindingQuickActivity owner) {
        // Binds the inner LoginObserver to the activity as its enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public boolean enableLogError() {
        return false;
    }

    @Override
    public void onLoginSucceed(Resource<User> resource, @NonNull @NotNull User user) {
        //登录成功

        LogoutEvent2.post();
        //用户登录成功
        LoginTracker.trackBindPhoneStatus(owner, true, String.valueOf(resource.code), true, PhoneBindingQuickActivity.isBindingPhoneMode(owner));
        ThirdPartyLoginHelper loginController = owner.getLoginController();
        loginController.onLoginSuccess(user, null);

        owner.toastShort(owner, owner.getString(R.string.login_success_tips));
        owner.finish();
    }

    @Override
    public void onLoginError(Resource<User> resource) {
        // A null resource is dropped silently: nothing is tracked, reported or shown.
        if (resource != null) {
            LoginTracker.trackBindPhoneStatus(owner, false,
                    "verifytokenfail_" + resource.code, true, PhoneBindingQuickActivity.isBindingPhoneMode(owner));
            // The controller gets the same verifytokenfail_ tag as the tracker, so code 500 gives
            // verifytokenfail_500.
            owner.getLoginController().onLoginResult(owner, resource, "verifytokenfail_"+resource.code);
            if (resource.code == 212) {
                owner.toastShort(owner, "该手机号已被绑定，请更换手机号绑定");
            } else {
                owner.toastShort(owner, resource.message);
            }
        }
    }
}
