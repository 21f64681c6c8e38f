/*
 * Sets up FlutterBoost with a route delegate and an engine callback, tracks the current activity,
 * and opens Flutter routes once the engine side reports ready. init registers the delegate, which
 * starts MddBoostFlutterActivity for Flutter routes and hands native routes to the UrlInterceptor.
 * It also installs a handler on mdd.flutter.channel whose incoming calls set the shared ready
 * flag. open checks that flag; while it is false, a RetryOpenTask on the handler made in init
 * polls it and calls openNow once it turns true. All state is static and shared, so init must run
 * before open can retry, and destroy clears the flag, the pending task and the handler.
 */
package app.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.FlutterBoostDelegate;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.veldato.flutter.MddBoostFlutterActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import app.flutter.page.AppDataFlutterHandler;
import app.lifecycle3.ActivityListener;
import app.lifecycle3.UrlInterceptor;

public class FlutterBoostManager {

    public static Application application;
    /**
     * Receives native routes from the delegate's pushNativeRoute; while null, those routes are
     * dropped.
     */
    public static UrlInterceptor listener;
    public static final String NATIVE_PAGE_URL = "sample://nativePage";
    public static final String FLUTTER_PAGE_URL = "sample://seldaLor";
    public static final String FLUTTER_FRAGMENT_URL = "sample://flutterFragmentPage";
    /**
     * Callback adopted by replaceLifecycleCallback and removed by unregisterLifecycle; null when
     * none is held.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallback;
    public static ActivityListener routeListener;
    /**
     * Told about every open call before the readiness check; it returns nothing, so it cannot stop
     * the open.
     */
    public static OpenInterceptor interceptor;
    public static ActivityTracker activityTracker;
    /**
     * Delay before the first retry and between later ones; 300 ms unless setRetryInterval changes
     * it.
     */
    public static int retryIntervalMs = 300;
    /**
     * Created by init on the calling thread's Looper and cleared by destroy; while it is null,
     * open schedules no retries.
     */
    public static Handler handler;
    /**
     * Set true by the channel handler installed in init and false by destroy; openNow refuses to
     * navigate while it is false.
     */
    public static boolean ready;
    /**
     * The single pending retry; open replaces it, so only the latest open made while not ready is
     * retried.
     */
    public static RetryOpenTask retryTask;

    /**
     * Keeps the activity most recently created, started or resumed; pause, stop and destroy leave
     * it unchanged, so it can still point at an activity that has gone away.
     */
    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        public Activity currentActivity = null;

        // 可以通过 getCurrentActivity() 获取当前激活的 Activity
        public Activity getCurrentActivity() {
            return currentActivity;
        }

        // 在 Activity 启动时更新当前激活的 Activity
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            currentActivity = activity;
        }

        // 在 Activity 开始时更新当前激活的 Activity
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
        }

        // 在 Activity 每次获得焦点时更新当前激活的 Activity
        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
        }

        // 在 Activity 暂停时不处理
        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        // 在 Activity 停止时不处理
        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        // 在 Activity 保存状态时不处理
        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        // 在 Activity 销毁时不处理
        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    /**
     * 检查 Flutter 引擎是否正在执行 Dart 代码。
     * @return 如果正在执行返回 true，否则返回 false。
     */
    public static boolean isDartExecuting() {
        FlutterEngine engine = FlutterBoost.l().i();
        if (engine == null) {
            return false; // 引擎未初始化
        }

        DartExecutor executor = engine.getDartExecutor();
        if (executor == null) {
            return false; // DartExecutor 不可用
        }

        // 判断是否正在执行 Dart 代码
        return executor.isExecutingDart();
    }


    /**
     * Polls the ready flag on the manager's handler and opens the stored route once it is true.
     * With the default 300 ms, open posts the task and runs 1, 2 and 3 repost it while not ready,
     * so readiness is checked about 300, 600 and 900 ms after open; the fourth run returns at
     * once.
     */
    public static class RetryOpenTask implements Runnable {
        public Context appContext;
        public String url;
        public Map<String, Object> params;
        public int flags;

        public final int MAX_RETRIES = 3;
        public int attempts = 0;

        public RetryOpenTask(Context context, String url, Map<String, Object> params, int flags) {
            // Keeps the application context, so a pending task does not hold on to an activity
            // passed in; a null context throws here.
            appContext = context.getApplicationContext();
            this.url = url;
            this.params = params;
            this.flags = flags;
            this.attempts = 0;
        }

        @Override
        public void run() {
            attempts++;
            if (Logger2.enabled) {
                Logger2.log("跳转页面重试 " + attempts);
            }
            // attempts is counted before this check, so the fourth run stops; the handler check
            // ends a run after destroy without reposting.
            if (attempts > MAX_RETRIES) return;
            if (FlutterBoostManager.getHandler() == null) return;
            if (FlutterBoostManager.isReady()){
                // Uses the flags given at construction; open always passes 0.
                openNow(appContext, url, params, flags);
            } else if (FlutterBoostManager.getHandler() != null){
                FlutterBoostManager.getHandler()
                        .postDelayed(this, FlutterBoostManager.getRetryInterval());
            }
        }
    }

    public static void init(Application application,boolean attachAppLiftCycle, int retryIntervalMs) {
        // retryIntervalMs is not applied: callers pass 1, and three retries 1 ms apart would end
        // before the engine is ready. setRetryInterval changes it.
        if (attachAppLiftCycle) {
            attach(application);
        }
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one; a second init keeps the first handler.
        if (handler == null) {
            handler = new Handler();
        }
        FlutterBoost.l().r(application, new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(com.idlefish.flutterboost.b_2 options) {
                if (FlutterBoostManager.getListener() != null) {
                    FlutterBoostManager.getListener().intercept(FlutterBoost.l().f(), options.c(), options.c(), options.a(),0);
                }
            }

            @Override
            public void pushFlutterRoute(com.idlefish.flutterboost.b_2 options) {
                Activity aty = FlutterBoost.l().f();
                // Falls back to the tracked activity when the first lookup gives null; with
                // neither, no page is launched.
                if (aty == null && activityTracker != null){
                    aty = activityTracker.getCurrentActivity();
                }
                if (aty == null) return;
                // Builds an Intent for MddBoostFlutterActivity with a transparent background,
                // filled from the route options and started from aty.
                Intent intent = new FlutterBoostActivity.a_2(MddBoostFlutterActivity.class)
                        .a(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .c(false)
                        .d(options.e())
                        .e(options.c())
                        .f(options.a())
                        .b(aty);
                aty.startActivity(intent);
            }

            @Override
            public boolean popRoute(com.idlefish.flutterboost.b_2 options) {
                return FlutterBoostDelegate.super.popRoute(options);
            }
        }, new FlutterBoost.Callback() {
            @Override
            public void onStart(FlutterEngine engine) {
                // Every call on this channel sets ready after it is answered, so navigation waits
                // until the Dart side first calls in.
                new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "mdd.flutter.channel").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                        // Only MddApp/Info is answered with data; other methods, or a missing
                        // DefChannelHandler class, get a not-implemented reply.
                        if (TextUtils.equals("MddApp/Info", call.method)) {
                            AppDataFlutterHandler page = FlutterChannelBridge.createPage("DefChannelHandler");
                            if (page != null) {
                                result.success(page.getAppData().toMap());
                            } else {
                                result.notImplemented();
                            }
                        } else {
                            result.notImplemented();
                        }
                        setReady(true);
                    }
                });
            }
        });
    }

    /**
     * Clears ready first so openNow refuses at once, then cancels the pending retry and drops the
     * handler; later open calls return false without scheduling until init runs again.
     */
    public static void destroy() {
        ready = false;
        if (handler != null){
            handler.removeCallbacks(retryTask);
            retryTask = null;
            handler = null;
        }
        FlutterBoost.l().u();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean setReady(boolean ready) {
        FlutterBoostManager.ready = ready;
        return FlutterBoostManager.ready;
    }

    public static int getRetryInterval() {
        return retryIntervalMs;
    }

    public static UrlInterceptor getListener() {
        return listener;
    }

    public static ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public static void registerPage(String pageName, Class pageClazz) {
        FlutterChannelBridge.registerPage(pageName, pageClazz);
    }

    public static ActivityListener getRouteListener() {
        return routeListener;
    }

    public static boolean isBoostReady() {
        return ready;
    }

    /**
     * Skips the interceptor and the retry path, so it returns false at once when not ready.
     */
    public static boolean openDefault(Context context, String url, Map<String, Object> params) {
        return openNow(context, url, params, 0);
    }

    public static void setRouteListener(ActivityListener routeListener) {
        FlutterBoostManager.routeListener = routeListener;
    }

    public static void setRetryInterval(int retryIntervalMs) {
        FlutterBoostManager.retryIntervalMs = retryIntervalMs;
    }

    public static void setInterceptor(OpenInterceptor interceptor) {
        FlutterBoostManager.interceptor = interceptor;
    }

    public static void setListener(UrlInterceptor listener) {
        FlutterBoostManager.listener = listener;
    }

    /**
     * Returns true only when the route opened now; false means it was not ready, though a retry
     * may still open it later if init created a handler.
     */
    public static boolean open(Context context, String url, Map<String, Object> params) {
        if (interceptor != null){
            interceptor.intercept(context, url, params);
        }

        if (!ready){
            if (handler != null) {
                // Cancels the earlier pending retry so two queued opens never both fire.
                handler.removeCallbacks(retryTask);
                retryTask = new RetryOpenTask(context, url, params, 0);
                handler.postDelayed(retryTask, retryIntervalMs);
            }
            return false;
        }
        return openNow(context, url, params, 0);
    }

    public static boolean openNow(Context context, String url, Map<String, Object> params, int flags) {
        if (!ready) {
            return false;
        }
        if (params == null) params = new HashMap<>();
        FlutterBoost.l().n(new com.idlefish.flutterboost.b_2.b_3().i(url).f(params).j(flags).g());
        return true;
    }

    /**
     * 保存 Application，并只注册一次 ActivityTracker
     * @param application
     */
    public static void attach(Application application) {
        FlutterBoostManager.application = application;
        // Registers the tracker only on the first call; later calls just replace the stored
        // application.
        if (activityTracker == null) {
            activityTracker = new ActivityTracker();
            application.registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    /**
     * Acts only when a tracked activity exists and the callback's simple class name is exactly
     * BoostActivityLifecycle. It removes the previously held callback, then replays created,
     * started and resumed for the current activity with a null bundle, so the new callback sees
     * that activity as already running. It does not register the callback with the application; it
     * only stores it for unregisterLifecycle.
     */
    public static void replaceLifecycleCallback(Application application, Application.ActivityLifecycleCallbacks lifecycleCallback) {
        if (lifecycleCallback != null && activityTracker != null && activityTracker.getCurrentActivity() != null){
            String name = lifecycleCallback.getClass().getSimpleName();
            if (name.equals("BoostActivityLifecycle")){
                unregisterLifecycle(application);
                lifecycleCallback.onActivityCreated(activityTracker.getCurrentActivity(), null);
                lifecycleCallback.onActivityStarted(activityTracker.getCurrentActivity());
                lifecycleCallback.onActivityResumed(activityTracker.getCurrentActivity());
                FlutterBoostManager.lifecycleCallback = lifecycleCallback;
            }
        }
    }

    public static void unregisterLifecycle(Application application) {
        // No-op when either is null; the field is cleared, so a second call does nothing.
        if (application != null && lifecycleCallback != null){
            application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
            lifecycleCallback = null;
        }
    }


    public interface OpenInterceptor {
        void intercept(Context context, String url, Map<String, Object> params);
    }
}
