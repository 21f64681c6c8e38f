package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.navigation.MddRouter;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * A route marked @Disabled is not served by this version: the user is asked to update.
 */
public class UpdateInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo routeInfo) {
        if (routeInfo == null || !routeInfo.isDisabled()) {
            return false;
        }
        MddRouter.getInstance().showMessage(MddRouter.getInstance().getApplication(), "暂不支持跳转，请升级到最新版本后再操作～");
        return true;
    }
}
