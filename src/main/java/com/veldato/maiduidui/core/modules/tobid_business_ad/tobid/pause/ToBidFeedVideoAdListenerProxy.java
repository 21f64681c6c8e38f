/*
 * Keeps the shared finish flag on ToBidInfoFlowAd in step with video playback and reports the end
 * of playback to PauseAdListener. Start clears the flag; completion and error both set it, then
 * send onPauseAdPlayDotCallBack with freshly built log info, which therefore reports finished.
 * Load, pause, resume and progress events are ignored.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.natives.WMNativeAdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidFeedVideoAdListenerProxy implements WMNativeAdData.NativeADMediaListenerExt {


    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String TAG = "ToBidPauseAdPlatform";

    @NotNull
    private final AdProcessor adProcessor;

    @NotNull
    private final ToBidInfoFlowAd infoFlowAdData;


    /**
     * Optional listener, replaceable through setProxy. When it is null, only the finish flag is
     * updated.
     */
    @Nullable
    private PauseAdListener proxy;

    public ToBidFeedVideoAdListenerProxy(@NotNull AdProcessor adProcessor, @NotNull ToBidInfoFlowAd infoFlowAdData, @Nullable PauseAdListener proxy) {
        this.adProcessor = adProcessor;
        this.infoFlowAdData = infoFlowAdData;
        this.proxy = proxy;
    }

    @Override
    public void onVideoError(@Nullable WindMillError windMillError) {
        // An error counts as the end of playback. The flag is set before the log info is built so
        // that the info reports finished.
        this.infoFlowAdData.setFinishAd(true);
        ThirdAdInfo thirdAdInfo = this.infoFlowAdData.getThirdAdInfo();
        if (thirdAdInfo == null) {
            ToBidInfoFlowAd toBidInfoFlowAd = this.infoFlowAdData;
            String adPid$module_tobid_business_ad_release = this.adProcessor.getAdPid$module_tobid_business_ad_release();
            thirdAdInfo = new ThirdAdInfo(0L, toBidInfoFlowAd.buildThirdAdInfo(adPid$module_tobid_business_ad_release));
        }
        PauseAdListener pauseAdListener = this.proxy;
        if (pauseAdListener != null) {
            pauseAdListener.onPauseAdPlayDotCallBack(thirdAdInfo, new ThirdAdLogExtInfo(this.infoFlowAdData.isVideo(), this.infoFlowAdData.isFinishAd(), this.infoFlowAdData.getVideoDuration()));
        }
    }


    @Override
    public void onVideoLoad() {
    }


    @Override
    public void onVideoPause() {
    }


    @Override
    public void onVideoResume() {
    }


    @Override
    public void onVideoStart() {
        // Clearing the flag means that log info built later, for example by the click or exposure
        // proxy, reports the video as still playing.
        this.infoFlowAdData.setFinishAd(false);
    }


    @Override
    public void onVideoCompleted() {
        this.infoFlowAdData.setFinishAd(true);
        // Uses the stored info, or a temporary one with id 0 built from the processor's pid; the
        // temporary one is not stored back.
        ThirdAdInfo thirdAdInfo = this.infoFlowAdData.getThirdAdInfo();
        if (thirdAdInfo == null) {
            ToBidInfoFlowAd toBidInfoFlowAd = this.infoFlowAdData;
            String adPid$module_tobid_business_ad_release = this.adProcessor.getAdPid$module_tobid_business_ad_release();
            thirdAdInfo = new ThirdAdInfo(0L, toBidInfoFlowAd.buildThirdAdInfo(adPid$module_tobid_business_ad_release));
        }
        PauseAdListener pauseAdListener = this.proxy;
        if (pauseAdListener != null) {
            pauseAdListener.onPauseAdPlayDotCallBack(thirdAdInfo, new ThirdAdLogExtInfo(this.infoFlowAdData.isVideo(), this.infoFlowAdData.isFinishAd(), this.infoFlowAdData.getVideoDuration()));
        }
    }


    @Override
    public void onVideoProgressUpdate(long j, long j2) {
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
