package app.route.adapter;

import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import request.RouteRequest;
import handler.BaseRouteHandler;

/**
 * Accepts a route and opens nothing, returning true like every other handler here.
 */
public class NoOpHandler extends BaseRouteHandler {
    @Override
    public boolean call(Context context, RouteInfo routeInfo, RouteRequest loadItem) {
        // do nothing
        return true;
    }
}
