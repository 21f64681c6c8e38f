package app.plugin;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.veldato.maiduidui.activity.MddGetuiActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.service.MddGetuiService;

import app.common.DebugLog2;
import app.core.BaseAppModule;
import app.util5.LegacySpUtil;

import jvminternal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public final class GtPushSdkPlugin extends BaseAppModule {
    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public static final String pluginName = "GTPushSdkPluginImpl";

    @Override
    @NotNull
    public String getAppName() {
        return pluginName;
    }

    public static final void printPushLog(String msg) {
        DebugLog2.printToConsole("PUSH_LOG", "个推日志:" + msg);
    }

    @Override
    public void load() {
        // Each reflective registration is tried on its own: a failure is printed and does not stop
        // the other one or the initialize call.
        try {
            Method registerPush = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            registerPush.setAccessible(true);
            registerPush.invoke(PushManager.getInstance(), MddApplication.app.getApplicationContext(), MddGetuiActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Method registerService = PushManager.class.getDeclaredMethod("registerUserService", Context.class, Class.class);
            registerService.setAccessible(true);
            registerService.invoke(PushManager.getInstance(), MddApplication.app.getApplicationContext(), MddGetuiService.class);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
        initialized = true;
        String welcomePageVersion = LegacySpUtil.getString("WELCOME_PAGE_VERSION");
        // Any stored welcome-page version other than "5.8.60" is copied to APP_OLD_VERSION.
        if (!Intrinsics.areEqual("5.8.60", welcomePageVersion)) {
            LegacySpUtil.putString("APP_OLD_VERSION", welcomePageVersion);
        }
        // Runs last, after the activity and service classes have been registered.
        PushManager.getInstance().initialize(MddApplication.app);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
