/*
 * Base custom poster ad in which every method is a stub. It reports itself as valid and not
 * third-party, and returns no firm info, download span or video URL, and a zero duration.
 * Subclasses override the parts they support. On this class the lifecycle calls onPause, onResume,
 * onDestroy and clear have empty bodies, so calling them in any order has no effect.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

import android.content.Context;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 自定义闪屏
 */

public class CustomPosterAd {

    public boolean isThirdAd() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    @Nullable
    public AdFirmInfo buildThirdAdInfo(@NotNull String adPid) {
        return null;
    }

    @Nullable
    public SpannableString getDownLoadInfoSpanString(@NotNull Context context) {
        return null;
    }

    @Nullable
    public String getVideoUrl() {
        return null;
    }

    /**
     * Has an empty body and never calls the given play-event listener, so the base class sends no
     * impression, start or end events.
     */
    public void showPosterAd(@NotNull Context context, @Nullable ViewGroup customPosterAdViewGroup, boolean isSecondScreen, @NotNull OnPosterAdPlayEventListener onPosterAdPlayEventListener) {
    }

    /**
     * Returns 0.0, so a caller that reads this as a total duration gets a zero-length video.
     */
    public double getVideoDuration() {
        return 0.00;
    }

    public void resumeVideo(@NotNull Context context) {
    }

    public void pauseVideo(@NotNull Context context) {
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy(@NotNull Context context) {
    }

    public void clear(@NotNull Context context) {
    }

    public void setVideoMute(@NotNull Context context, boolean isMute) {
    }
}
