/*
 * Declares an ad platform that builds a reward video processor for an activity and its extension
 * config. The result is nullable, so callers must handle a platform that yields no processor.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RewardVideoPlatform extends AdPlatform {

    @Nullable
    RewardVideoAdProcessor buildAdProcessor(@NotNull Activity activity, @NotNull ProcessorExtConfig extConfig);

}
