package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import com.veldato.maiduidui.util.UserSession;

import app.login.LoginRouter;
import app.navigation.MddRouter;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * A route marked @NeedLogin without a signed-in user: the request is kept and the log-in dialog
 * opens; after log-in MddRouter.resumePending replays it (AppStartupDelegate.shouldResume).
 * Visitor mode is left to PrivacyInterceptor.
 */
public class LoginInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo routeInfo) {
        if (routeInfo == null || !routeInfo.isNeedLogin() || UserSession.isLoggedIn() || UserSession.isVisitorMode()) {
            return false;
        }
        MddRouter.getInstance().setQueuedRequest(request);
        LoginRouter.showDefaultLoginDialog(currentCtx);
        return true;
    }
}
