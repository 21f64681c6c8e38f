/*
 * Base for route handlers: subclasses implement call to act on a resolved RouteInfo, and isAsync
 * reports false unless overridden.
 */
package routing;

import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;

/**
 * Router Route Handler
 *
 */
public abstract class RouteHandler {
    public boolean isAsync() {
        return false;
    }

    public abstract boolean call(Context context, RouteInfo routeInfo, NavigationRequest request);
}
