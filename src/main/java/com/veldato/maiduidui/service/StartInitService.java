/*
 * Runs one-time app startup work on a JobIntentService worker thread. enqueueWork queues a job
 * under a fixed job id. onHandleWork then schedules the Getui push SDK load for five seconds
 * later, initializes X5 when whitelisted, and sets up Bugly crash reporting followed by Sentry.
 * isInit records that the pass finished, whether or not a step threw.
 */
package com.veldato.maiduidui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.tencent.bugly.crashreport.CrashReport;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.util.SentryUtils;

import app.util5.DeviceUtils;
import app.util5.DeviceInfo;

import app.common.X5Initializer;
import app.common.CrashReportSetup;
import app.common.DebugLog2;

import plugins.PluginRegistry;

public class StartInitService extends JobIntentService {
    // Defines a custom Intent action
    public static final String ACTION_INIT_APP_CREATE = "com.veldato.maiduidui.service.action.INIT";
    /**
     * JobIntentService requires the same job id on every enqueue for this class.
     */
    public static final int JOB_ID = 1089757;
    /**
     * Written on the worker thread and read through isIsInit from other threads, hence volatile.
     */
    private static volatile boolean isInit = false;
    public static String TAG = StartInitService.class.getSimpleName();

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context) {
        Intent intent = new Intent(context, StartInitService.class);
        intent.setAction(ACTION_INIT_APP_CREATE);
        enqueueWork(context, StartInitService.class, JOB_ID, intent);
    }

    /**
     * Created while the service is constructed on the main thread, so the delayed SDK load runs on
     * the main looper, not the worker.
     */
    private Handler handler = new Handler();

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        DebugLog2.logVerbose(TAG, "onHandleWork");
        // Scheduled before the try, so the push plugin still loads 5 s later even if the steps
        // below throw.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PluginRegistry.Companion.loadGtPushSdk();
            }
        }, 5 * 1000);
        try {
            long start = System.currentTimeMillis();
            if (X5Initializer.isInWhiteList()) {
                X5Initializer.initX5();
            }
            initApp();
            // Elapsed time in milliseconds for X5 plus crash-reporter setup.
            int cost = (int) (System.currentTimeMillis() - start);
            DebugLog2.logVerbose(TAG, "service init耗时" + cost);
        } catch (Exception e) {
            DebugLog2.logVerbose(TAG, "StartInitService ERROR: "+e.getMessage());
        }
        // Set even after a caught failure, so it signals that the pass ran, not that it succeeded.
        isInit = true;
    }

    private void initApp() {
        initBugly();
        initSentry();
    }

    private void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        // App 渠道
        userStrategy.setAppChannel(DeviceInfo.getTdChannelId(this));
        // App 版本
        userStrategy.setAppVersion("5.8.60");
        // App 包名
        userStrategy.setAppPackageName("com.veldato.maiduidui");
        // 延时上报
        userStrategy.setAppReportDelay(10000);
        // 设置 Android ID
        userStrategy.setDeviceID(DeviceInfo
                .getAndroidIdFor(MddApplication.getApp()));
        // 设置 手机型号
        String model = DeviceInfo.getModel();
        if (!TextUtils.isEmpty(model)) {
            userStrategy.setDeviceModel(model);
        }
        // 设置上传进程
        String processName = DeviceUtils.readProcessCmdline(android.os.Process.myPid());
        String packageName = getPackageName();
        userStrategy
                .setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",
                false, userStrategy);
        // Runs after initCrashReport, so the additional setup sees an initialized CrashReport.
        CrashReportSetup.setup(getApplicationContext());
    }

    public static boolean isIsInit() {
        return isInit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.logVerbose(TAG, "onDestroy");
    }


    public static void log(String msg) {
    }

    private void initSentry() {
        SentryUtils.initIfEnabled(MddApplication.getApp());
    }
}
