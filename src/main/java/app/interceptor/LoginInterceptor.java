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
 * A route marked @NeedLogin waits for the user to log in: the request is queued on the router and
 * the login dialog opens. After a login, MddRouter.resumePending replays it.
 */
public class LoginInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo callback) {
        if (callback == null || !callback.isNeedLogin() || UserSession.isLoggedIn()) {
            return false;
        }
        MddRouter.getInstance().setQueuedRequest(request);
        LoginRouter.showDefaultLoginDialog(currentCtx);
        return true;
    }
}
