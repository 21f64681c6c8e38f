/*
 * Reacts to the result of a phone-binding request from PhoneBindingQuickActivity. On success it
 * posts a logout event, records a successful bind, hands the user to the activity's login
 * controller, shows a bind-success toast and closes the activity. On failure it records the
 * failure code and shows an error toast, and the screen stays open.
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

public class BindingResultObserver extends LoginBaseActivity.LoginObserver {
    public final PhoneBindingQuickActivity owner;

    public BindingResultObserver(PhoneBindingQuickActivity owner) {
        // Qualified super call: LoginObserver is an inner class of LoginBaseActivity, so it needs
        // the owning activity as its enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public boolean enableLogSuccess() {
        return false;
    }

    @Override
    public boolean enableLogError() {
        return false;
    }

    @Override
    public void onLoginSucceed(Resource<User> resource, @NotNull @NonNull User user) {
        //登录成功
        LogoutEvent2.post();
        //用户登录成功
        LoginTracker.trackBindPhoneStatus(owner, true, String.valueOf(resource.code), true, PhoneBindingQuickActivity.isBindingPhoneMode(owner));

        ThirdPartyLoginHelper loginController = owner.getLoginController();
        loginController.onLoginSuccess(user, null);
        owner.toastShort(owner, owner.getString(R.string.login_bind_success_tips));
        owner.finish();
    }

    @Override
    public void onLoginError(Resource<User> resource) {
        //用户登录失败
        LoginTracker.trackBindPhoneStatus(owner, false,
                "verifytokenfail_" + resource.code, true, PhoneBindingQuickActivity.isBindingPhoneMode(owner));
        // Code 212 gets a fixed already-bound message instead of the server's text.
        if (resource.code == 212) {
            owner.toastShort(owner, "该手机号已被绑定，请更换手机号绑定");
        } else {
            owner.toastShort(owner, resource.message);
        }
    }
}
