/*
 * Starts Sentry crash and error reporting when remote config, and in one mode also an A/B flag,
 * allows it. initIfEnabled makes that choice. initSentry then records an init event, calls
 * SentryAndroid.init with configureOptions, and attaches the current user. The options install
 * beforeSend, which raises the app crash count and writes the event level and throwable to the
 * debug log for every event. It returns each event unchanged. captureException sends an event only
 * when the custom-error flag is on.
 */
package com.veldato.maiduidui.util;

import app.debug.DebugLogger;

import android.content.Context;

import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.User;

import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.Sentry;

import kotlin.TuplesKt;

import java.util.Map;

import io.sentry.Hint;

import kotlin.collections.MapsKt;

import kotlin.jvm.JvmStatic;

import app.util5.Logger2;

import io.sentry.android.core.SentryAndroid;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.log.LogManager;


import app.common.SensorsAbTestManager;

public final class SentryUtils {
    @NotNull
    public static final String dsn = "https://PUBLIC_KEY@sentry.example/4";

    @NotNull
    public static final String TAG="SentryUtils";
    @NotNull
    public final static  SentryUtils instance=new  SentryUtils() ;

    @JvmStatic
    public static final void initIfEnabled(@NotNull Context context) {
        // Any config value other than 1 or 2, for example 0, leaves Sentry uninitialised whatever
        // the A/B flag says.
        int configValue = AppInfoModel.getSentryEnableConfig();
        boolean sentryEnableConfig = SensorsAbTestManager.getInstance().isSentryEnabled();
        Logger2.e(TAG, "configValue: " + configValue + ", abTestEnable:" + sentryEnableConfig);
        // configValue = 1 不依赖神策 , configValue=2 依赖神策 有权限，直接执行，无权限不执行
        if (configValue == 1 || (configValue == 2 && sentryEnableConfig)) {
            instance.initSentry(context);
        }
    }

    @JvmStatic
    public static final void captureException(@NotNull Exception exc) {
        Boolean customErrorEnabled = AppInfoModel.isSentryCustomErrorEnabled();
        if (customErrorEnabled.booleanValue()) {
            Sentry.captureEvent(new io.sentry.SentryEvent(exc));
        }
    }

    @JvmStatic
    public static final void setUserContext() {
        io.sentry.protocol.User sentryUser = new io.sentry.protocol.User();
        User currentUser = UserSession.getInstance().getUser();
        sentryUser.setId(currentUser.getUuid());
        sentryUser.setUsername(currentUser.getNickName());
        Map<String, String> data = MapsKt.mapOf(TuplesKt.to("isVodVip", String.valueOf(currentUser.getIsVodVip())));
        sentryUser.setData(data);
        Sentry.setUser(sentryUser);
    }

    @JvmStatic
    public final static void logDebug(String tag, String content) {
        if (!DebugLogger.isEnabled()) {
            return;
        }
        DebugLogger.log(tag, content);
        DebugLogger.flush();
    }

    public final void initSentry(final Context context) {
        // setUserContext runs after SentryAndroid.init so the user is set on the started SDK
        // rather than before it exists.
        LogManager.recordTyped7("-1", "sentry_init", null,null,null);
        logDebug(TAG, "sentry_init");
        SentryAndroid.init(context, options -> configureOptions(options));
        setUserContext();
    }

    public static final void configureOptions(@NotNull SentryAndroidOptions options) {
        // 设置dsn
        options.setDsn(AppInfoModel.getSentryDsnUrl());
        // Native crash capture and tombstone reading are switched on together.
        options.setEnableNdk(true);
        options.setTombstoneEnabled(true);
        // 是否开启调试模式
        options.setDebug(false);
        // 发布渠道
        options.setDist(AppInfoModel.APP_CHANNEL);
        options.setRelease("5.8.60");
        // 设置Sentry环境.例如"开发”，“生产”等。
        options.setEnvironment("release");
        // 用户行为记录
        Boolean q = AppInfoModel.isSentryBreadcrumbTrackingEnabled();
        options.enableAllAutoBreadcrumbs(q.booleanValue());
        //上传本地源码行信息。
        options.setAttachStacktrace(false);
        // 是否启用自动会话跟踪功能（会话数据）
        options.setEnableAutoSessionTracking(AppInfoModel.isSentryAutoSessionTrackingEnabled().booleanValue());
        // 是否启用ANR检查。
        options.setAnrEnabled(true);
        // 上传ANR时是否附加线程dump。
        options.setAttachAnrThreadDump(true);

        //数据采样.设置事务采样率.范围：0-1
        options.setTracesSampleRate(0.0);
        // With both rates at 0.0, no transactions or profiles are sampled, so only errors,
        // sessions and ANRs are reported.
        options.setProfilesSampleRate(0.0);
        // Every outgoing event passes through beforeSend before upload.
        options.setBeforeSend((SentryEvent, hint) -> {
            return beforeSend(SentryEvent, hint);
        });
    }


    /**
     * Counts every event as a crash, whatever its level. Returning the event and not null means
     * nothing is ever dropped here.
     */
    public static final io.sentry.SentryEvent beforeSend(io.sentry.SentryEvent sentryEvent, Hint hint) {
        AppCrashCountHelper.Companion.increaseCrashCountStatic();
        SentryLevel event = sentryEvent.getLevel();

        String str = null;
        Throwable tracker = sentryEvent.getThrowable();
        if (tracker != null) {
            str = tracker.toString();
        }
        logDebug(TAG, "beforeSend -> " + event + ' ' + str);
        return sentryEvent;
    }

}
