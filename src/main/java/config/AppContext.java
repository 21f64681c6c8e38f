package config;

import android.content.Context;

import java.io.IOException;

import proxycache.ProxyCacheServer;
import util.ProxyLog;

/**
 * The pre-cache's hold on the application: init keeps the application context, start starts the
 * local proxy-cache server and marks the cache as running. start before init does nothing.
 */
public final class AppContext {

    private static final AppContext instance = new AppContext();

    private volatile Context context;
    private volatile boolean started;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public static void start() {
        if (instance.context == null) return;
        try {
            ProxyCacheServer.getServer().start(instance.context);
            instance.started = true;
        } catch (IOException e) {
            ProxyLog.e("proxy server start error " + e);
        }
    }

    public static boolean isStarted() {
        return instance.started;
    }
}
