/*
 * Hands both binding and start requests to GTServiceManager.onServiceCreate, so the push SDK's
 * service logic runs inside this component.
 */
package com.veldato.maiduidui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.jetbrains.annotations.Nullable;

public final class MddGetuiService extends Service {
    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        // Returning null means clients cannot bind to an interface here.
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        // If the system kills the service, it is not recreated until another start arrives.
        return START_NOT_STICKY;
    }
}
