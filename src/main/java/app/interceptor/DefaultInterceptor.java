package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.navigation.MddRouter;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * A request that comes from a URI (a scheme link, a config's mdd:// URL) reaches only routes marked
 * @Exported; the app's own calls through the router service are not checked.
 */
public class DefaultInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo routeInfo) {
        if (postcard == null || postcard.getUri() == null || routeInfo == null || routeInfo.isExported()) {
            return false;
        }
        MddRouter.getInstance().logMessage(MddRouter.getInstance().getApplication(), "Router 路由未导出: " + routeInfo.getPath());
        return true;
    }
}
