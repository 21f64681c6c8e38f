package router;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.navigation.MddRouter;
import app.navigation.RouteRegistry;
import app.route.QueryParamBinder;

/**
 * Tells whether a scheme URL leads to a page this version of the app can open: resolve returns
 * the route that the app's router (MddRouter) has registered for the URL's path, or null.
 */
public final class RouteManager {

    private static final RouteManager INSTANCE = new RouteManager();

    private RouteManager() {
    }

    public static RouteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null for an empty URL, a URL that is not a router URI (mdd://com.veldato.maiduidui/...) or
     * a path with no registered route. The router is created first, since it registers the routes.
     */
    @Nullable
    public RouteInfo resolve(@Nullable String url) {
        if (!MddRouter.isRouterUri(url)) {
            return null;
        }
        MddRouter.getInstance();
        return RouteRegistry.getRoute(QueryParamBinder.getRoutePath(Uri.parse(url)));
    }
}
