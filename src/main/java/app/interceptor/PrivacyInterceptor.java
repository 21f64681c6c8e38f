/*
 * Stops a route that needs a signed-in user while visitor mode is on and shows a short toast
 * instead; any other request is let through.
 */
package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import com.veldato.maiduidui.util.UserSession;

import app.common.toast.ToastUtils;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * Visitor mode (the privacy agreement declined): routes that need a signed-in user can't be used.
 */
public class PrivacyInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo routeInfo) {
        // A request is not intercepted when it has no route info, when its route needs no log-in,
        // or when visitor mode is off.
        if (routeInfo == null || !routeInfo.isNeedLogin() || !UserSession.isVisitorMode()) {
            return false;
        }
        ToastUtils.showShortMessage(currentCtx, UserSession.getVisitorUnusableText());
        // Returning true marks the request as intercepted, so the route is not opened.
        return true;
    }
}
