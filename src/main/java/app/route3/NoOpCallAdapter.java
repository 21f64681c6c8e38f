/*
 * Consumes a route without taking any action, returning true so the route counts as handled.
 */
package app.route3;

import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 空操作 Adapter：什么都不做，直接返回 true。
 */
public class NoOpCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        return true;
    }
}
