/*
 * Supplies the reward-video processor for this ad platform. buildAdProcessor wraps the activity in
 * a WeakReference and passes it, with the config, to a new AdProcessor.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoPlatform;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdPlatform;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidRewardAdPlatform extends TobidAdPlatform implements RewardVideoPlatform {

    @Override
    @Nullable
    public RewardVideoAdProcessor buildAdProcessor(@NotNull Activity activity, @NotNull ProcessorExtConfig config) {
        // The weak reference keeps the processor from holding the activity alive on its own. The
        // method always returns a new processor here and never returns null.
        WeakReference weakReference = new WeakReference<>(activity);
        return new AdProcessor(weakReference, config);
    }
}
