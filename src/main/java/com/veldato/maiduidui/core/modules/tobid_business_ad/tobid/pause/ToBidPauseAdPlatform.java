/*
 * Supplies pause-ad processors for the ToBid platform. buildProcessor wraps the activity and
 * passes it, together with the ad pid, the flag and the extra config, to a new AdProcessor.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdAdProcessor;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdPlatform;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdPlatform;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public final class ToBidPauseAdPlatform extends TobidAdPlatform implements PauseAdPlatform {

    @Override
    @NotNull
    public PauseAdAdProcessor buildProcessor(@NotNull Activity activity, @NotNull String adPid, boolean z, @NotNull ProcessorExtConfig processorExtConfig) {
        // A weak reference keeps the processor from holding the activity strongly.
        return new AdProcessor(new WeakReference(activity), adPid, z, processorExtConfig);
    }

}
