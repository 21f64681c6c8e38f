/*
 * Supplies the hooks a RouterHost needs: the interceptor chain, navigation gates, the application,
 * the current activity and message display. canNavigate and isBlocked may start an activity as a
 * side effect before they return their verdict.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.common.toast.ToastUtils;
import app.interceptor.DefaultInterceptor;
import app.interceptor.LoginInterceptor;
import app.interceptor.PrivacyInterceptor;
import app.interceptor.UpdateInterceptor;
import app.navigation.RouterHost;
import app.util6.BackStackManager;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AppStartupDelegate extends RouterHost {

    @Override
    public List<Interceptor> getInterceptors() {
        // Interceptors are added in a fixed order: default, login, privacy, update.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new DefaultInterceptor());
        interceptors.add(new LoginInterceptor());
        interceptors.add(new PrivacyInterceptor());
        interceptors.add(new UpdateInterceptor());
        return interceptors;
    }

    @Override
    public boolean canNavigate(Context context) {
        if (MddApplication.isUserAgreePrivacy()) {
            return true;
        } else {
            // Without privacy consent, navigation is refused and the welcome screen opens instead.
            Intent intent = new Intent(context, WelcomeActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return false;
        }
    }

    @Override
    public boolean isBlocked(Context context) {
        // Visitor mode is never blocked.
        if (UserSession.isVisitorMode()) {
            return false;
        }
        // With no main home activity in the back stack, that activity is launched first and the
        // navigation is reported as blocked.
        if (BackStackManager.getInstance().getMainHomeActivity() == null) {
            Intent intent = new Intent(context, MainHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public Application getApplication() {
        return MddApplication.getApp();
    }

    @Override
    public Activity getCurrentActivity() {
        // Passes the picture-in-picture flag to the back stack lookup of the top visible activity.
        return BackStackManager.getInstance().getTopVisibleActivity(AppInfoModel.isInPictureInPicture());
    }

    @Override
    public boolean shouldResume() {
        return UserSession.isLoggedIn();
    }

    @Override
    public void displayMessage(Application app, String message) {
        // Shows the message as a short toast.
        ToastUtils.showShortMessage(app, message);
    }

    @Override
    public void recordMessage(Application app, String message) {
        // Hands the message to ToastUtils.showPlaceholder instead of a short toast.
        ToastUtils.showPlaceholder(app, message);
    }
}
