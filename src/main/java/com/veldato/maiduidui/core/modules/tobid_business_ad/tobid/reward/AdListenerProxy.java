/*
 * Turns the SDK's reward-video listener events into calls on the app's OnRewardVideoCallBack held
 * by a ToBidRewardVideoHolder. Along the way it updates the holder's loading flag, shown flag and
 * tobidAdInfo ready marker, which AdProcessor reads to decide whether to reload or report an ad as
 * ready. On load success it stores the first valid cached AdInfo in the holder and builds mAdInfo.
 * The later show, play, click, reward and close callbacks pass mAdInfo to the app. Load success
 * and load error still update the holder when the holder is interrupted, but they then return
 * without telling the app.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward;

import android.annotation.SuppressLint;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.OnRewardVideoCallBack;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("LongLogTag")
public final class AdListenerProxy implements WMRewardAdListener {
    /**
     * Holder shared with AdProcessor; every flag written here is read there by loadRewardVideo and
     * checkRewardVideo.
     */
    private final ToBidRewardVideoHolder holder;
    /**
     * Holder's adSeatUuid as passed in by AdProcessor.createRewardVideoLoader; the callbacks below
     * don't read it.
     */
    @NotNull
    private final String placementId;
    /**
     * Built on load success, given the eCPM at play start, passed to every later app callback and
     * reset on close.
     */
    @Nullable
    private ThirdAdInfo mAdInfo;
    /**
     * Starts as "-1" and then holds String.valueOf of the last load error, so a null error becomes
     * the text "null".
     */
    @NotNull
    private String errorMsg = "-1";

    public static final String TAG = "ToBidRewardAdListenerProxy";

    public static final Companion Companion = new Companion(null);

    public AdListenerProxy(@NotNull ToBidRewardVideoHolder holder, @NotNull String placementId) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        this.holder = holder;
        this.placementId = placementId;
    }

    /**
     * 广告点击
     */
    @Override
    public void onVideoAdClicked(@Nullable AdInfo windAdInfo) {

        // The ad info sent to the app is mAdInfo from load success, not the windAdInfo argument.
        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windAdInfo != null) {
            windAdInfo.getNetworkName();
        }
        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onAdPlayClicked(holder.getRewardVideoParamBean(), mAdInfo);
        }
        // Clearing the ready marker makes checkRewardVideo stop reporting this holder as having a
        // ready ad.
        holder.setTobidAdInfo(null);

    }

    /**
     * 广告关闭
     */
    @Override
    public void onVideoAdClosed(@Nullable AdInfo windAdInfo) {

        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windAdInfo != null) {
            windAdInfo.getNetworkName();
        }

        // Loading and the ready marker are reset before the app callback, so an onAdClosed handler
        // that calls loadRewardVideo is not turned away as "already loading".
        holder.setLoading(false);
        holder.setTobidAdInfo(null);

        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onAdClosed(holder.getRewardVideoParamBean(), mAdInfo);
        }
        // Reset after the callback so the app still gets the closed ad's info.
        mAdInfo = null;

    }

    /**
     * 拉取失败
     */
    @Override
    public void onVideoAdLoadError(@Nullable WindMillError windMillError, @Nullable String str) {

        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windMillError != null) {
            windMillError.toString();
        }
        // Example: a null error is stored as "null" and passed to onAdFailed below.
        this.errorMsg = String.valueOf(windMillError);

        holder.setLoading(false);
        holder.setTobidAdInfo(null);

        // Set by AdProcessor.interruptLoadAd and cleared on each new loadRewardVideo. An
        // interrupted request still resets state but reports no failure.
        if (holder.isInterrupt()) {
            return;
        }

        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onAdFailed(holder.getRewardVideoParamBean(), errorMsg);
        }

    }

    /**
     * 拉取成功
     */
    @Override
    public void onVideoAdLoadSuccess(@Nullable String str) {
        WMRewardAd thirdRewardAd = holder.getThirdRewardAd();
        // A missing ad object and a null cache list are both treated as an empty list.
        List<AdInfo> checkValidAdCaches = thirdRewardAd != null ? thirdRewardAd.checkValidAdCaches() : null;
        if (checkValidAdCaches == null) {
            checkValidAdCaches = CollectionsKt.emptyList();
        }
        List<AdInfo> list = checkValidAdCaches;
        // When the cache is empty, windAdInfo keeps whatever was stored earlier, possibly null,
        // and that value is used below.
        if (!list.isEmpty()) {
            // 存储成功拉取的广告真实数据
            holder.setWindAdInfo(list.get(0));

            holder.getAdSeatUuid();
            holder.getRewardVideoParamBean().getRequestLogId();

            AdInfo windAdInfo = holder.getWindAdInfo();
            if (windAdInfo != null) {
                windAdInfo.getNetworkName();
            }

        }

        AdInfo windAdInfo = holder.getWindAdInfo();

        // mAdInfo is null when no AdInfo has ever been stored; the later callbacks then pass null
        // to the app.
        mAdInfo = windAdInfo != null ? new ThirdAdInfo(
            0L,
            ToBidAdUtil.INSTANCE.buildAdFirmInfo(holder.getAdSeatUuid(), windAdInfo),
            null,
            null,
            12,
            null
        ) : null;

        // A fresh load is marked not shown and ready (tobidAdInfo = Unit), which is the pair
        // checkRewardVideo tests for a playable ad.
        holder.setRewardVideoAdShowed(false);
        holder.setLoading(false);

        holder.setTobidAdInfo(Unit.INSTANCE);

        // When interrupted, the loaded ad stays recorded as ready, but the app gets no onAdLoaded.
        if (holder.isInterrupt()) {
            return;
        }

        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onAdLoaded(holder.getRewardVideoParamBean(), false);
        }

    }

    @Override
    public void onVideoAdPlayEnd(@Nullable AdInfo windAdInfo) {

        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windAdInfo != null) {
            windAdInfo.getNetworkName();
        }


        // The ready marker is cleared at play end, so checkRewardVideo no longer reports this ad.
        holder.setTobidAdInfo(null);

        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onAdPlayEnd(holder.getRewardVideoParamBean(), mAdInfo);
        }

    }

    /**
     * 播放失败
     */
    @Override
    public void onVideoAdPlayError(@Nullable WindMillError windMillError, @Nullable String str) {

        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();
        holder.getAdFirmInfo().getMddAdFirmName();

        if (windMillError != null) {
            windMillError.toString();
        }

        holder.setTobidAdInfo(null);
        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            // The app gets a fixed failure text, not the SDK error.
            onRewardVideoCallBack.onAdPlayFailed(holder.getRewardVideoParamBean(), mAdInfo, "-1_播放错误");
        }

    }

    @Override
    public void onVideoAdPlayStart(@Nullable AdInfo windAdInfo) {

        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windAdInfo != null) {
            windAdInfo.getNetworkName();
        }

        // Marking the ad shown here, as well as in showRewardVideo, keeps checkRewardVideo from
        // reporting it as ready.
        holder.setRewardVideoAdShowed(true);
        ThirdAdInfo thirdAdInfo = mAdInfo;
        if (thirdAdInfo != null) {
            // The eCPM is copied in before onAdShow so the app sees it; a null windAdInfo sets it
            // to null.
            thirdAdInfo.setECPM(windAdInfo != null ? windAdInfo.geteCPM() : null);
        }

        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onAdShow(holder.getRewardVideoParamBean(), mAdInfo);
        }


        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windAdInfo != null) {
            windAdInfo.getNetworkName();
        }

        holder.setRewardVideoAdShowed(true);
        // onAdShow always comes before onAdPlayStart, and both get the same mAdInfo.
        OnRewardVideoCallBack onRewardVideoCallBack2 = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack2 != null) {
            onRewardVideoCallBack2.onAdPlayStart(holder.getRewardVideoParamBean(), mAdInfo);
        }

    }

    @Override
    public void onVideoRewarded(@Nullable AdInfo windAdInfo, @Nullable WMRewardInfo wMRewardInfo) {

        holder.getAdSeatUuid();
        holder.getRewardVideoParamBean().getRequestLogId();

        if (windAdInfo != null) {
            windAdInfo.getNetworkName();
        }

        OnRewardVideoCallBack onRewardVideoCallBack = holder.getOnRewardVideoCallBack();
        if (onRewardVideoCallBack != null) {
            onRewardVideoCallBack.onReward(holder.getRewardVideoParamBean(), mAdInfo);
        }

    }

    @NotNull
    public final String getErrorMsg() {
        return this.errorMsg;
    }

    @Nullable
    public final ThirdAdInfo getMAdInfo() {
        return this.mAdInfo;
    }

    @NotNull
    public final String getPlacementId() {
        return this.placementId;
    }

    /**
     * Overwrites the message that onVideoAdLoadError would otherwise report.
     */
    public final void setErrorMsg(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.errorMsg = str;
    }

    public final void setMAdInfo(@Nullable ThirdAdInfo thirdAdInfo) {
        this.mAdInfo = thirdAdInfo;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


}
