package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * First in the host's chain. No route flag or request field is left for it to check (login,
 * disabled and exported have their own interceptors), so it lets every request through.
 */
public class DefaultInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo callback) {
        return false;
    }
}
