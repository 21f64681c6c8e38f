/*
 * Sets up process-wide state when the app starts and tracks whether any activity is visible.
 * attachBaseContext and onCreate both publish the instance as app. onCreate first initialises the
 * preference store, since every later read depends on it, then installs the runtime, player-buffer
 * and router singletons, records first-run state and the saved IP, and registers the foreground
 * tracker. SDK and analytics setup runs only once the privacy flag is stored. MddAppRuntime then
 * answers other modules' questions about login, device and channel by reading these statics and
 * preferences on each call.
 */
package com.veldato.maiduidui.base;

import app.navigation.RouterHost;
import app.startup.AppStartupDelegate;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.service.StartInitService;
import com.veldato.maiduidui.util.MddPlayerBufferLimitHelperImpl;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;

import java.util.Locale;

import app.analytics2.SensorsTracker;
import app.analytics2.ValueHolder;
import app.analytics3.AnalyticsManager;
import app.common.DeviceIdProvider;
import app.common.ServerClock;
import app.runtime.AppRuntime;
import app.util.HkKeysKt;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;
import app.util5.ScreenUtil;

/**
 * 应用入口：全局 Context、隐私同意与首次启动状态、前后台切换，以及同意隐私后各 SDK 的初始化。
 */
public class MddApplication extends Application {

    /**
     * Set in attachBaseContext, which Android calls before content providers and onCreate run, so
     * getApp is non-null for code in those steps; it is null before that.
     */
    public static MddApplication app;

    /** 本次启动是否为安装后的首次启动 */
    public static boolean isFirstRunApp = false;
    /** 应用当前是否在后台（没有处于 started 状态的页面） */
    public static boolean isRunInBackground = false;
    /** 从后台唤醒后正在展示（或即将展示）开屏广告 */
    public static boolean isNeedShowSplashAd = false;
    /** 为 true 时，下次回到前台不展示唤醒开屏（例如去支付后回来） */
    public static boolean isFilterShowSplash = false;
    public static boolean isFilterShowSplashForHuaweiAd = false;
    /** 只跳过一次唤醒开屏（例如看完激励视频回来） */
    public static boolean skipOnceWakeupShowAd = false;
    /** 当前页面停留时长统计的分类 */
    public static String APP_SWITCH_LOG_CATEGORY = "";

    /**
     * Number of activities between onStart and onStop; ForegroundTracker keeps it at zero or
     * above.
     */
    private int startedActivityCount = 0;
    /**
     * Set when the object is built, so getLong called before any setLastTime measures from
     * application creation.
     */
    private long lastTime = System.currentTimeMillis();
    /**
     * "-1" is what the first getLastPage call returns, before any page has been recorded.
     */
    private String lastPage = "-1";
    /**
     * Loaded from the "IP" preference in onCreate; setIp writes both this field and the
     * preference.
     */
    private String ip = "";

    public static MddApplication getApp() {
        return app;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Must run before the LegacySpUtil reads below, as it calls LegacySpUtil.init.
        initMddModule();
        AppRuntime.setInstance(new MddAppRuntime());
        MddPlayerBufferLimitHelper.setInstance(new MddPlayerBufferLimitHelperImpl());
        RouterHost.setInstance(new AppStartupDelegate());
        // The stored flag defaults to true and is written false at once, so only the first launch
        // after install reads true; the static keeps that value for the rest of this process.
        isFirstRunApp = LegacySpUtil.getBooleanOrDefault("FIRST_RUN_APP", true);
        if (isFirstRunApp) {
            LegacySpUtil.putBoolean("FIRST_RUN_APP", false);
        }
        ip = LegacySpUtil.getString("IP");
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        // 未同意隐私协议前不初始化任何 SDK；同意后由 PrivacyDialogController 完成同样的初始化
        if (isUserAgreePrivacy()) {
            // These calls run on every later launch once consent is stored; on the launch where
            // the user agrees, onCreate skips them here.
            initTalkingData();
            mddLogInit();
            initAppInfoModel(new DeviceIdProvider(this).getDeviceId());
            startInitService(this);
            initSensors();
        }
    }

    /**
     * 各模块初始化，子类在此之后接着初始化自己的模块。
     */
    public void initMddModule() {
        LegacySpUtil.init(this);
    }

    /**
     * 用户是否同意了隐私协议（隐私弹窗的同意按钮写入）
     */
    public static boolean isUserAgreePrivacy() {
        return LegacySpUtil.getBooleanOrDefault("PRIVACY_AGREEMENT_DIALOG_SHOW", false);
    }

    public static boolean isInBackGround() {
        return isRunInBackground;
    }

    public static boolean isLowMemory(int level) {
        // True for running-low, running-critical, and any level from moderate upward (moderate,
        // complete); false for running-moderate, UI-hidden and background.
        return level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
                || level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE;
    }

    /**
     * 清除登录信息
     */
    public static void logout() {
        UserSession.logout2();
        AppInfoModel.clearLoginData();
    }

    /**
     * 应用（Application）的语言与 SP 中定义的地区语言保持一致
     */
    public static void syncApplicationLanguage() {
        // Returns quietly when called before the Application is attached.
        if (app == null) {
            return;
        }
        Locale locale = Locale.forLanguageTag(HkKeysKt.isRemapEnabled() ? "zh-HK" : "zh-CN");
        Resources resources = app.getResources();
        Configuration configuration = resources.getConfiguration();
        // Updating only when the first configured locale differs avoids a needless resource
        // reconfiguration; for example, with remapping off and the locale already zh-CN, nothing
        // changes.
        if (locale.equals(configuration.getLocales().get(0))) {
            return;
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void reportCachedException(Exception exception) {
        // Sends a caught exception to the crash reporter without throwing it.
        CrashReport.postCatchedException(exception);
    }

    public void initTalkingData() {
        AnalyticsManager.INSTANCE.init(this);
        AnalyticsManager.INSTANCE.setChannel(this, DeviceInfo.getTdChannelId(this));
    }

    public void mddLogInit() {
        DeviceInfo.initAndroidId(this);
    }

    /**
     * Fills the static id and channel that MddAppRuntime.getDeviceNum and getChannel return, and
     * persists the channel under "APP_CHANNEL".
     */
    public void initAppInfoModel(String uniqueId) {
        AppInfoModel.UNIQUE_ID = uniqueId;
        AppInfoModel.APP_CHANNEL = DeviceInfo.getTdChannelId(this);
        LegacySpUtil.putString("APP_CHANNEL", AppInfoModel.APP_CHANNEL);
    }

    public void startInitService(Context context) {
        StartInitService.enqueueWork(context);
    }

    public void initSensors() {
        // The initialised flag makes a second call a no-op, so this can run both from onCreate and
        // after consent.
        if (SensorsTracker.sInitialized) {
            return;
        }
        ValueHolder region = new ValueHolder();
        region.setValue(AppInfoModel.getUseArea(this));
        SensorsTracker.init(this, DeviceInfo.getAndroidId(), region);
        // Read after SensorsTracker.init, which is what sets up the shared instance queried here.
        AppInfoModel.SENSORS_ANONYMOUS_ID = SensorsDataAPI.sharedInstance().getAnonymousId();
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        // Persisted so the next onCreate reloads this value.
        this.ip = ip;
        LegacySpUtil.putString("IP", ip);
    }

    /**
     * 页面停留计时的起点
     */
    public void setLastTime() {
        lastTime = System.currentTimeMillis();
    }

    /**
     * 自 {@link #setLastTime()} 起的停留时长（毫秒）
     */
    public long getLong() {
        // Milliseconds; for example, setLastTime at 10000 and a call at 12500 give 2500.
        return System.currentTimeMillis() - lastTime;
    }

    /**
     * 返回上一个记录停留时长的页面，并把 page 记为最近的页面
     */
    public String getLastPage(String page) {
        // Swap: starting from "-1", getLastPage("home") returns "-1", then getLastPage("detail")
        // returns "home".
        String previous = lastPage;
        lastPage = page;
        return previous;
    }

    /**
     * 前后台切换：没有处于 started 状态的页面时应用在后台。
     */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // When one activity opens another, the new one's onStart precedes the old one's
            // onStop, so the count does not drop to zero mid-navigation.
            startedActivityCount++;
            isRunInBackground = false;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Example: A started (1), B started (2), A stopped (1) stays foreground; B stopped (0)
            // marks background. The clamp stops a stop without a matching start from leaving the
            // count negative.
            startedActivityCount--;
            if (startedActivityCount <= 0) {
                startedActivityCount = 0;
                isRunInBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    /**
     * 应用运行时信息（{@link AppRuntime}）
     */
    private class MddAppRuntime extends AppRuntime {

        /**
         * Returns the server clock's current time in milliseconds.
         */
        @Override
        public long getTimeout() {
            return ServerClock.nowServerTime();
        }

        @Override
        public Context getContext() {
            return MddApplication.this;
        }

        @Override
        public boolean isLoggedIn() {
            return UserSession.isLoggedIn();
        }

        @Override
        public boolean isTablet() {
            return ScreenUtil.isTablet(MddApplication.this);
        }

        @Override
        public boolean isPad() {
            return AppInfoModel.isPad();
        }

        /**
         * 香港地区时启用 HK 版的配置 key（见 HkKeysKt.isRemapEnabled）
         */
        @Override
        public boolean isDebugMode() {
            return AppInfoModel.isHKAreaFromCache();
        }

        @Override
        public Boolean getAgreementStatus() {
            return isUserAgreePrivacy();
        }

        @Override
        public String getAppToken() {
            // Read from preferences on each call, so a new token or status is seen at once; both
            // statuses default to 0 when absent.
            return LegacySpUtil.getString("TOKEN");
        }

        @Override
        public int getVisitorStatus() {
            return LegacySpUtil.getInt("visitorStatus", 0);
        }

        @Override
        public int getThirdStatus() {
            return LegacySpUtil.getInt("thirdStatus", 0);
        }

        @Override
        public String getChannel() {
            // Whatever initAppInfoModel stored; before privacy consent on this launch that method
            // has not run.
            return AppInfoModel.APP_CHANNEL;
        }

        @Override
        public String getDeviceNum() {
            return AppInfoModel.UNIQUE_ID;
        }
    }
}
