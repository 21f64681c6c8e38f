package flutterhost;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Holds the listener that follows the Flutter container activities through their life. It stays
 * null until the host sets one, and the activities skip every call while it is null.
 */
public class FlutterRouteManager {

    public interface RouteListener {
        void registerActivity(Activity activity);

        void unregisterActivity(Activity activity);

        void onCreate(Activity activity);

        void onDestroy(Activity activity);

        void onConfigChanged(Activity activity, Configuration newConfig);
    }

    public static RouteListener routeListener;

    public static RouteListener getRouteListener() {
        return routeListener;
    }
}
