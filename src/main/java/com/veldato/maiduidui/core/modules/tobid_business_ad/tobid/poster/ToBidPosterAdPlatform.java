/*
 * Plugs the poster ad format into the bidding platform base by creating one poster processor for a
 * given activity.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdPlatform;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdProcessor;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdPlatform;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * 争鸣平台
 */
public final class ToBidPosterAdPlatform extends TobidAdPlatform implements PosterAdPlatform {

    @NotNull
    @Override
    public PosterAdProcessor buildAdProcessor(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity is held through a WeakReference, so the processor does not keep a finished
        // activity from being collected.
        return new ToBidPosterAdProcessor(new WeakReference<>(activity));
    }
}
