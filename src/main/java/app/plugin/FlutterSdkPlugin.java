/*
 * Connects Flutter pages to the FlutterBoostManager as an app module. load sets the inherited
 * initialized flag and runs registerFlutterPages. That method initializes the manager with the
 * application and maps route names to handler classes. It then installs a PageRouter listener and
 * an ActivityLifecycleHelper route listener. unload undoes this: it clears the flag, unregisters
 * lifecycle tracking for the application and destroys the manager. registerEventCallback is
 * separate from load, so the native-call interceptor is installed only when a caller invokes it.
 * Every intercepted call ends in ChatSessionPopWindow.companion.onFlutterEvent.
 */
package app.plugin;

import android.app.Application;
import android.content.Context;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.flutter.business.ActivityMessageChannel;
import com.veldato.maiduidui.flutter.business.SystemMessageChannel;

import app.core.BaseAppModule;
import app.flutter.FlutterBoostManager;
import app.route2.ActivityLifecycleHelper;
import app.route2.PageRouter;

import seldalor.AboutDataProvider;
import seldalor.AboutPage;
import seldalor.RelationVideoHandler;
import seldalor.SubscribeMsgPage;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class FlutterSdkPlugin extends BaseAppModule {
    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public static final String pluginName = "FlutterSdkPluginImpl";

    @Override
    @NotNull
    public String getAppName() {
        return pluginName;
    }

    @Override
    public void load() {
        initialized = true;
        registerFlutterPages();
    }

    /**
     * Only forwards the application to FlutterBoostManager.attach; nothing else is cleared here.
     */
    public final void clearFlutterCache() {
        FlutterBoostManager.attach(MddApplication.app);
    }

    @Override
    public void unload() {
        // The superclass unload runs before the flag is cleared and the manager is torn down.
        super.unload();
        initialized = false;
        FlutterBoostManager.unregisterLifecycle(MddApplication.app);
        FlutterBoostManager.destroy();
    }

    /**
     * Hands the callback to FlutterBoostManager.replaceLifecycleCallback for the given
     * application.
     */
    public final void registerLifecycleCallbacks(@NotNull Application application, @NotNull Application.ActivityLifecycleCallbacks callback) {
        FlutterBoostManager.replaceLifecycleCallback(application, callback);
    }

    public final void registerFlutterPages() {
        // Manager initialization comes first in this sequence, ahead of the page registrations and
        // the two listeners.
        FlutterBoostManager.init(MddApplication.app, false, 1);
        // Each string key is a route name that callers pass to FlutterBoostManager.open; for
        // example, RelationVideoHandler opens "relationVideoPage", which maps to its own class
        // here.
        FlutterBoostManager.registerPage("aboutPage", AboutPage.class);
        FlutterBoostManager.registerPage("sysMsgPage", SystemMessageChannel.class);
        FlutterBoostManager.registerPage("activityMsgPage", ActivityMessageChannel.class);
        FlutterBoostManager.registerPage("dramaSubscribeMsgPage", SubscribeMsgPage.class);
        FlutterBoostManager.registerPage("DefChannelHandler", AboutDataProvider.class);
        FlutterBoostManager.registerPage("relationVideoPage", RelationVideoHandler.class);
        FlutterBoostManager.setListener(new PageRouter());
        FlutterBoostManager.setRouteListener(new ActivityLifecycleHelper());
    }

    public final void registerEventCallback() {
        // The lambda passes context, route name and map through to onNativeCallFlutter.
        FlutterBoostManager.setInterceptor((context, str, map) -> onNativeCallFlutter(context, str, map));
    }

    /**
     * All three arguments are ignored, so every intercepted call has the same effect: one
     * onFlutterEvent notification.
     */
    public static final void onNativeCallFlutter(Context context, String name, Map map) {
        ChatSessionPopWindow.companion.onFlutterEvent();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
