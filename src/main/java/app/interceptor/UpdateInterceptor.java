package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.navigation.MddRouter;

import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * A route marked @Disabled does not open; the user is asked to update the app, with the message
 * the router shows for a path it does not know.
 */
public class UpdateInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo callback) {
        if (callback == null || !callback.isDisabled()) {
            return false;
        }
        MddRouter router = MddRouter.getInstance();
        router.showMessage(router.getApplication(), "暂不支持跳转，请将埋堆堆app升级到最新版本后再操作～");
        return true;
    }
}
