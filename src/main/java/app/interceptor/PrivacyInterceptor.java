package app.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * A route without @Exported is private to the app: it opens from the app's own calls (the router
 * service, whose postcards carry no URI) but not from a link (a postcard made from a URI), as a
 * parameter without exported is not read from a link's query.
 */
public class PrivacyInterceptor implements Interceptor {

    @Override
    public boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo callback) {
        return callback != null && !callback.isExported() && postcard != null && postcard.getUri() != null;
    }
}
