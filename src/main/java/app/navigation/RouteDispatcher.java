/*
 * Runs a matched route through a handler chosen by its call adapter class. With no adapter, or the
 * activity handler's class, one shared ActivityRouteHandler is used; other classes are
 * instantiated by reflection and reused, async ones held strongly and the rest weakly.
 */
package app.navigation;

import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import routing.ActivityRouteHandler;
import routing.RouteHandler;
import router.navigation.NavigationRequest;

/**
 * 路由分发管理类
 */
public class RouteDispatcher {

    /**
     * A weakly held handler may be collected, and the next dispatch then builds a new one.
     */
    public Map<Class, WeakReference<RouteHandler>> weakAdapters = new HashMap<>();
    public Map<Class, RouteHandler> strongAdapters = new HashMap<>();
    public ActivityRouteHandler defaultAdapter;

    public static volatile RouteDispatcher instance;

    public RouteDispatcher() {
        defaultAdapter = new ActivityRouteHandler();
    }

    public static RouteDispatcher getInstance() {
        if (instance == null) {
            synchronized (RouteDispatcher.class) {
                if (instance == null) {
                    instance = new RouteDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(Context context, RouteInfo routeInfo, NavigationRequest request) throws Exception {
        Class adapterClass = routeInfo.getCallAdapter();

        if (adapterClass == null || adapterClass == ActivityRouteHandler.class) {
            defaultAdapter.call(context, routeInfo, request);
            return;
        }

        RouteHandler adapter;
        // Both maps are guarded by one monitor, so racing dispatches do not each create and cache
        // a handler for the same class.
        synchronized (weakAdapters) {
            adapter = strongAdapters.get(adapterClass);

            if (adapter == null) {
                WeakReference<RouteHandler> weakRef = weakAdapters.get(adapterClass);
                if (weakRef != null) {
                    adapter = weakRef.get();
                }
            }

            if (adapter == null) {
                // Reflection failures propagate to the caller, where navigate reports them through
                // onError.
                adapter = (RouteHandler) adapterClass.newInstance();

                if (adapter.isAsync()) {
                    strongAdapters.put(adapterClass, adapter);
                } else {
                    weakAdapters.put(adapterClass, new WeakReference<>(adapter));
                }
            }
        }

        // The handler runs outside the lock.
        adapter.call(context, routeInfo, request);
    }
}
