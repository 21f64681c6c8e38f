/*
 * Adds the ToBid ad config and the SDK native load listener to the shared info-flow request data.
 * configInfo sets both values together, while each setter can replace or clear one of them.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdRequestData;
import com.velrilio.sdk.natives.WMNativeAdLoadListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidInfoFlowAdRequestData extends InfoFlowAdRequestData {
    @Nullable
    private ToBidAdConfig adConfig;
    @Nullable
    private WMNativeAdLoadListener listener;

    /**
     * Both fields stay null until configInfo or a setter is called, and configInfo only accepts
     * non-null values.
     */
    public final void configInfo(@NotNull ToBidAdConfig adConfig, @NotNull WMNativeAdLoadListener listener) {
        this.adConfig = adConfig;
        this.listener = listener;
    }

    @Nullable
    public final ToBidAdConfig getAdConfig() {
        return this.adConfig;
    }

    public final void setAdConfig(@Nullable ToBidAdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Nullable
    public final WMNativeAdLoadListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable WMNativeAdLoadListener listener) {
        this.listener = listener;
    }
}
