// Stand-in for FlutterBoost (no registry serves it): the Flutter engine is not rebuilt. Routes
// are handed to the app's delegate, so a Flutter page opens an empty Flutter screen. The engine
// runs no Dart: an event that a page's Dart code would send (a test plays the page) goes to the
// listeners of its key, a native page it would open goes to the delegate, and the last event sent
// to Flutter under each key is kept, as the page would get it. Both the real member names and the
// callers' short ones are here: l() instance, r() setup, i() engine, f() current activity, n()
// open, c() add listener, p() send event, u() tear down.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Map<String, Map<String, Object>> sentToFlutter = new HashMap<>();
    private Application application;
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private Activity topActivity;
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    };

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public static FlutterBoost l() {
        return INSTANCE;
    }

    /** Sets up: keeps the delegate, starts an engine and tells the callback. */
    public void r(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(tracker);
        }
        if (engine == null) {
            engine = new FlutterEngine();
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    /** The engine, or null before setup or after tear-down. */
    public FlutterEngine i() {
        return engine;
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public Activity f() {
        return currentActivity();
    }

    /** Opens a Flutter page through the delegate. */
    public void n(b_2 options) {
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
        }
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            list.add(listener);
        }
        return () -> {
            synchronized (listeners) {
                List<EventListener> list = listeners.get(key);
                if (list != null) {
                    list.remove(listener);
                }
            }
        };
    }

    public ListenerRemover c(String key, EventListener listener) {
        return addEventListener(key, listener);
    }

    /** Kept as the page's Dart code would get it; no Dart runs to act on it. */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
        synchronized (sentToFlutter) {
            sentToFlutter.put(key, args);
        }
    }

    /** The last event sent to Flutter under the key, or null. */
    public Map<String, Object> lastEventToFlutter(String key) {
        synchronized (sentToFlutter) {
            return sentToFlutter.get(key);
        }
    }

    /** A native page that a page's Dart code opens: handed to the app's delegate. */
    public void pushNativeRoute(String pageName, Map<String, Object> arguments) {
        if (delegate != null) {
            delegate.pushNativeRoute(new b_2.b_3().i(pageName).f(arguments).g());
        }
    }

    /** An event from a page's Dart code: handed to the listeners of its key. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> list;
        synchronized (listeners) {
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<>();
        }
        for (EventListener listener : list) {
            listener.onEvent(key, args);
        }
    }

    public void p(String key, Map<String, Object> args) {
        sendEventToFlutter(key, args);
    }

    /** Tears down: the engine is released. */
    public void u() {
        engine = null;
    }
}
