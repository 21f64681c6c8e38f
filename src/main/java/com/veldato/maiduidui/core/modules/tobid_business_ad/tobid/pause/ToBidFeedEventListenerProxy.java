/*
 * Forwards SDK interaction callbacks for one native ad to the app's PauseAdListener, converting
 * them into ThirdAdInfo and ThirdAdLogExtInfo. Each callback uses the ad's stored ThirdAdInfo, or
 * builds a temporary one with id 0 from the processor's ad pid; the temporary one is not stored
 * back. Clicks are also reported to the module-wide click handler whenever one is configured, even
 * when proxy is null.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause;

import android.view.View;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidFeedEventListenerProxy implements WMNativeAdData.NativeAdInteractionListener {


    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String TAG = "ToBidPauseAdPlatform";

    @NotNull
    private final AdProcessor adProcessor;

    @NotNull
    private final ToBidInfoFlowAd infoFlowAdData;


    /**
     * Replaceable through setProxy. Each callback reads it once into a local, and when it is null
     * the listener notification is skipped.
     */
    @Nullable
    private PauseAdListener proxy;

    public ToBidFeedEventListenerProxy(@NotNull AdProcessor adProcessor, @NotNull ToBidInfoFlowAd infoFlowAdData, @Nullable PauseAdListener proxy) {
        this.adProcessor = adProcessor;
        this.infoFlowAdData = infoFlowAdData;
        this.proxy = proxy;
    }

    @Override
    public void onADClicked(@Nullable AdInfo adInfo) {
        ThirdAdInfo thirdAdInfo = this.infoFlowAdData.getThirdAdInfo();
        if (thirdAdInfo == null) {
            ToBidInfoFlowAd toBidInfoFlowAd = this.infoFlowAdData;
            String adPid$module_tobid_business_ad_release = this.adProcessor.getAdPid$module_tobid_business_ad_release();
            thirdAdInfo = new ThirdAdInfo(0L, toBidInfoFlowAd.buildThirdAdInfo(adPid$module_tobid_business_ad_release));
        }
        // Captures the video flag, the finish flag and the duration at the moment of the click.
        // The finish flag is kept up to date by the video listener proxy.
        ThirdAdLogExtInfo thirdAdLogExtInfo = new ThirdAdLogExtInfo(this.infoFlowAdData.isVideo(), this.infoFlowAdData.isFinishAd(), this.infoFlowAdData.getVideoDuration());
        ThirdAdModuleConfig.AdListenerHandler adListenerHandler = ThirdAdModuleConfig.INSTANCE.getAdListenerHandler();
        if (adListenerHandler != null) {
            AdFirmInfo adFirmInfo = thirdAdInfo.getAdFirmInfo();
            if (adFirmInfo == null) {
                adFirmInfo = AdFirmInfo.Companion.getEmpty();
            }
            adListenerHandler.handleAdClick(3, adFirmInfo);
        }
        PauseAdListener pauseAdListener = this.proxy;
        if (pauseAdListener != null) {
            pauseAdListener.onClickPauseAd(thirdAdInfo, thirdAdLogExtInfo);
        }
    }


    @Override
    public void onADError(@Nullable AdInfo adInfo, @Nullable WindMillError windMillError) {
        String error;
        ThirdAdInfo thirdAdInfo = this.infoFlowAdData.getThirdAdInfo();
        if (thirdAdInfo == null) {
            ToBidInfoFlowAd toBidInfoFlowAd = this.infoFlowAdData;
            String adPid$module_tobid_business_ad_release = this.adProcessor.getAdPid$module_tobid_business_ad_release();
            thirdAdInfo = new ThirdAdInfo(0L, toBidInfoFlowAd.buildThirdAdInfo(adPid$module_tobid_business_ad_release));
        }
        PauseAdListener pauseAdListener = this.proxy;
        if (pauseAdListener != null) {
            if (windMillError == null || (error = windMillError.toString()) == null) {
                error = "";
            }
            pauseAdListener.onShowPauseAdFail(error, thirdAdInfo);
        }
    }


    @Override
    public void onADExposed(@Nullable AdInfo adInfo) {
        ThirdAdInfo thirdAdInfo = this.infoFlowAdData.getThirdAdInfo();
        if (thirdAdInfo == null) {
            ToBidInfoFlowAd toBidInfoFlowAd = this.infoFlowAdData;
            String adPid$module_tobid_business_ad_release = this.adProcessor.getAdPid$module_tobid_business_ad_release();
            thirdAdInfo = new ThirdAdInfo((long) 0, toBidInfoFlowAd.buildThirdAdInfo(adPid$module_tobid_business_ad_release), "-1", adInfo == null ? null : adInfo.geteCPM());
        }
        ThirdAdLogExtInfo adLogExtInfo = new ThirdAdLogExtInfo(this.infoFlowAdData.isVideo(), this.infoFlowAdData.isFinishAd(), this.infoFlowAdData.getVideoDuration());
        thirdAdInfo.setECPM(adInfo == null ? null : adInfo.geteCPM());
        PauseAdListener pauseAdListener = this.proxy;
        if (pauseAdListener != null) {
            pauseAdListener.onShowPauseAdSuccess(thirdAdInfo, adLogExtInfo);
        }
    }


    @Override
    public void onADRenderSuccess(@Nullable AdInfo adInfo, @Nullable View view, float f, float f2) {
    }

    @Nullable
    public final PauseAdListener getProxy() {
        return this.proxy;
    }

    public final void setProxy(@Nullable PauseAdListener pauseAdListener) {
        this.proxy = pauseAdListener;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
