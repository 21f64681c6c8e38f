/*
 * Callback handed to DeviceBridge that supplies the log switch, toasts, and device and user
 * identifiers. It also turns device-change and play-next notifications into events on the default
 * EventBus.
 */
package com.veldato.maiduidui.host;

import android.content.Context;

import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.core.sdks.lelink.event.PlayNextShareVideoEvent;
import com.veldato.maiduidui.util.UserSession;

import app.util2.SpHelper;

import app.config3.DeviceBridge;

import app.util5.DeviceInfo;

import app.common.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

public final class LelinkListener implements DeviceBridge.Callback {

    @Override
    public boolean isLogEnabled() {
        // Logging is on unless the stored flag is something other than 1; a missing value counts
        // as 1.
        return SpHelper.getInt("IS_OPEN_LELINK_LOG_ANDROID", 1) == 1;
    }

    @Override
    public void showToast(@NotNull Context context, @NotNull String str) {
        ToastUtils.showShortMessage(context, str);
    }

    @Override
    public void onDeviceChange() {
        EventBus.getDefault().post(new DeviceChangeEvent());
    }

    @Override
    public void onPlayNextShareVideo() {
        EventBus.getDefault().post(new PlayNextShareVideoEvent());
    }

    @Override
    @NotNull
    public String getAndroidId() {
        String androidId = DeviceInfo.getAndroidId();
        return androidId;
    }

    @Override
    @Nullable
    public String getUserId() {
        // Declared nullable, so callers must handle a missing user id.
        return UserSession.getUuid();
    }
}
