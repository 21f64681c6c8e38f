/*
 * Route handler that performs no action yet returns true, so the route still counts as handled.
 */
package app.route.adapter;

import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class NoOpHandler extends RouteHandler {
    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        // do nothing
        return true;
    }
}
