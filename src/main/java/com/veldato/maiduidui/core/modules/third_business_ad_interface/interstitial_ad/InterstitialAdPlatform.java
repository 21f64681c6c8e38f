/*
 * An ad platform that can also build interstitial processors, so callers have the inherited isInit
 * and initPlatform methods on the same object that creates them.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InterstitialAdPlatform extends AdPlatform {
    /**
     * Always returns a processor tied to the given activity and ad pid. The activity id, carrier
     * id and cidNums list may be null. landscapeShow and extConfig are passed through to the
     * processor.
     */
    @NotNull
    InterstitialAdProcessor buildProcessor(@NotNull Activity activity, @NotNull String adPid,
                                           @Nullable String activityId, @Nullable String carrierId,
                                           @Nullable List<String> cidNums, boolean landscapeShow,
                                           @NotNull ProcessorExtConfig extConfig);
}
