/*
 * Keeps app-wide counts of activity lifecycle events so any caller can ask whether the app is
 * visible or in the foreground. It also starts a batch of reporting tasks each time the app comes
 * to the front. The four static counters only ever go up, so visibility and foreground state come
 * from comparing pairs of them. A per-instance reference count catches the change from zero
 * started activities to one, and back to zero. The first change builds a fresh queue and scheduler
 * with report, error and offline tasks; the second calls onBack on the shared static listener.
 */
package com.my.adpoymer.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.my.adpoymer.interfaces.StatusListener;
import com.my.adpoymer.service.ConcreteTask;
import com.my.adpoymer.service.TaskQueue;
import com.my.adpoymer.service.TaskScheduler;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Never reset or decremented, so each counter means something only when compared with its
     * pair.
     */
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    private int activityReferences = 0;
    private boolean isActivityChangingConfigurations = false;
    public static StatusListener statusListener;
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;//已经启动的aty数量
        // Pre-increment inside the test: the first started activity takes the count from 0 to 1
        // and queues the tasks, while a second one takes it from 1 to 2 and skips. Every return to
        // the foreground creates a new queue and scheduler.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            try {
                TaskQueue taskQueue = new TaskQueue();
                TaskScheduler taskScheduler = new TaskScheduler(taskQueue);
                ConcreteTask report = new ConcreteTask("report",activity);//数据上报
                ConcreteTask error = new ConcreteTask("error",activity);//错误上报
                ConcreteTask offline = new ConcreteTask("offline",activity);//离线上报
                taskQueue.addTask(report);
                taskQueue.addTask(error);
                taskQueue.addTask(offline);
                taskScheduler.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;//已经恢复的aty数量
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;//已经暂停的aty数量
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;//已经停止的aty数量
        // Mirrors onActivityStarted: the last visible activity stopping takes the count from 1 to
        // 0, which is when the listener hears the app went to the background.
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            if (statusListener != null) {
                statusListener.onBack();
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static boolean isApplicationInForeground() {
        // Example: after 3 resumes and 2 pauses one activity is still resumed, so 3 > 2 gives
        // true.
        return resumed > paused; //当前的App是否在前台
    }

    public static boolean isApplicationVisible() {
        return started > stopped; // 当前的App是否可见
    }

    /**
     * 回调监听
     */

    public void setStatusListener(StatusListener listener) {
        // An instance setter writing a static field, so the listener set last by any instance is
        // the one every handler calls.
        statusListener = listener;
    }
}
