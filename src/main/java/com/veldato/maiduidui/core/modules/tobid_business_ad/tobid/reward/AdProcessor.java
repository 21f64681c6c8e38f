/*
 * Implements the reward-video processor on top of the SDK's WMRewardAd. buildRewardVideoHolder
 * creates a ToBidRewardVideoHolder with a loader and an AdListenerProxy, and records it in a
 * per-placement list. loadRewardVideo starts a load on it and returns a request log id;
 * checkRewardVideo reads the flags that AdListenerProxy sets to report whether an ad is ready;
 * showRewardVideo(Activity, holder) plays it. destroyReward destroys the ads of all recorded
 * holders. The registered callback is copied into a holder when its loader is created and again at
 * show time, so it reaches the holder even if it is registered after the holder is built.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.OnRewardVideoCallBack;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdStatus;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder;
import com.velrilio.sdk.reward.WMRewardAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import app.util5.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdProcessor implements RewardVideoAdProcessor {
    /**
     * Weak reference: once the Activity has been collected, buildRewardVideoHolder and
     * loadRewardVideo both return null.
     */
    @Nullable
    private final WeakReference<Activity> activityRef;
    @NotNull
    private final ProcessorExtConfig config;

    /**
     * Built holders keyed by adPid, in insertion order, at most 30 per key; destroyReward empties
     * it.
     */
    @NotNull
    private final Map<String, LinkedList<RewardVideoHolder>> tempRewardVideoHolderMap;

    /**
     * Only copied into holders; changing it affects a holder at its next loader creation or show.
     */
    @Nullable
    private OnRewardVideoCallBack mOnRewardVideoCallBack;


    public static final String TAG = "ToBidRewardAdProcessor";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void destroyReward() {
        Logger2.e(TAG, "destroyReward");

        for (Map.Entry<String, LinkedList<RewardVideoHolder>> entry : this.tempRewardVideoHolderMap.entrySet()) {

            LinkedList<RewardVideoHolder> linkedList = entry.getValue();

            // The size is taken first because each poll removes the head; after count polls the
            // list is empty.
            int count = linkedList.size();
            for (int i = 0; i < count; i++) {
                ToBidRewardVideoHolder itemHolder = (ToBidRewardVideoHolder) linkedList.poll();
                if (itemHolder != null) {
                    WMRewardAd thirdRewardAd = itemHolder.getThirdRewardAd();
                    if (thirdRewardAd != null) {
                        thirdRewardAd.destroy();
                    }
                }
                if (itemHolder != null) {
                    // The reference is cleared so the holder no longer points at a destroyed ad.
                    itemHolder.setThirdRewardAd(null);
                }
            }
        }
        // Only the map is cleared; the holders keep their loaders and may still be loaded again.
        this.tempRewardVideoHolderMap.clear();

    }

    /**
     * Clearing loading lets a new load start at once, and the interrupt flag makes AdListenerProxy
     * skip the app callback for the pending request.
     */
    @Override
    public void interruptLoadAd(@Nullable RewardVideoHolder rewardVideoHolder) {
        if (rewardVideoHolder != null) {
            rewardVideoHolder.setLoading(false);
        }
        if (rewardVideoHolder != null) {
            rewardVideoHolder.setInterrupt(true);
        }

    }

    @Override
    @Nullable
    public String loadRewardVideo(@Nullable RewardVideoHolder rewardVideoHolder) {
        Activity activity;
        WeakReference<Activity> activityRef = this.activityRef;
        // Returns null for a missing or collected Activity or a null holder.
        if (activityRef != null && (activity = activityRef.get()) != null && rewardVideoHolder != null) {


            // The holder must come from buildRewardVideoHolder; any other RewardVideoHolder type
            // makes this cast throw.
            ToBidRewardVideoHolder myholder = (ToBidRewardVideoHolder) rewardVideoHolder;
            if (rewardVideoHolder.isLoading()) {
                Logger2.e(TAG, "调用 loadRewardVideo 正在加载中...");
                return null;
            }
            // An ad that has already been shown is destroyed before reloading.
            if (rewardVideoHolder.isRewardVideoAdShowed()) {
                ToBidRewardVideoHolder tobidrewardVideoHolder = (ToBidRewardVideoHolder) rewardVideoHolder;
                WMRewardAd thirdRewardAd = tobidrewardVideoHolder.getThirdRewardAd();
                if (thirdRewardAd != null) {
                    thirdRewardAd.destroy();
                }
                tobidrewardVideoHolder.setThirdRewardAd(null);
            }
            // After the first load sets hadLoaded, every later load builds a fresh loader and
            // listener, which also picks up the current callback.
            if (myholder.getThirdRewardLoader() == null || rewardVideoHolder.isHadLoaded()) {
                createRewardVideoLoader(myholder);
            }

            ToBidRewardAdLoader thirdRewardLoader = myholder.getThirdRewardLoader();

            // Any ad still held is destroyed before it is replaced, so only one WMRewardAd is live
            // per holder.
            WMRewardAd previousRewardAd = myholder.getThirdRewardAd();
            if (previousRewardAd != null) {
                previousRewardAd.destroy();
            }
            myholder.setThirdRewardAd(thirdRewardLoader != null ? thirdRewardLoader.loadAd(activity) : null);
            rewardVideoHolder.setLoading(true);
            rewardVideoHolder.setHadLoaded(true);
            rewardVideoHolder.setInterrupt(false);
            // Each load gets a new request log id, which the listener's reads and this method's
            // return value use.
            rewardVideoHolder.getRewardVideoParamBean().setRequestLogId(AdUtil.INSTANCE.getRequestLogId());

            ToBidRewardAdLoader thirdRewardLoaderOut = myholder.getThirdRewardLoader();
            String requestLogId = rewardVideoHolder.getRewardVideoParamBean().getRequestLogId();
            Logger2.e(TAG, "调用 loadRewardVideo， Ad对象:" + thirdRewardLoaderOut + "，requestLogId:" + requestLogId);
            return rewardVideoHolder.getRewardVideoParamBean().getRequestLogId();
        }
        return null;
    }

    @Override
    public void showRewardVideo(@NotNull Activity activity, @Nullable RewardVideoHolder rewardVideoHolder) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (rewardVideoHolder != null) {
            // The shown flag and the current callback are set before show, so the listener
            // callbacks reach this callback.
            rewardVideoHolder.setRewardVideoAdShowed(true);
            rewardVideoHolder.setOnRewardVideoCallBack(this.mOnRewardVideoCallBack);
            ToBidRewardVideoHolder tobidrewardVideoAdHolder = (ToBidRewardVideoHolder) rewardVideoHolder;
            WMRewardAd thirdRewardAd = tobidrewardVideoAdHolder.getThirdRewardAd();
            if (thirdRewardAd != null) {
                thirdRewardAd.show(activity, null);
            }

            Logger2.e(TAG, "展示广告，Ad对象:" + tobidrewardVideoAdHolder.getThirdRewardLoader());

        }
    }

    /**
     * Does nothing; showing needs the Activity overload.
     */
    @Override
    public void showRewardVideo(@Nullable RewardVideoHolder rewardVideoHolder) {
        // 展示由 showRewardVideo(Activity, RewardVideoHolder) 完成

    }

    @Override
    public void unRegisterOnRewardVideoListener() {
        this.mOnRewardVideoCallBack = null;
    }

    @Override
    @NotNull
    public RewardVideoAdStatus checkRewardVideo(@Nullable RewardVideoHolder rewardVideoHolder) {
        if (rewardVideoHolder != null) {
            ToBidRewardAdLoader thirdRewardLoader = ((ToBidRewardVideoHolder) rewardVideoHolder).getThirdRewardLoader();
            // An ad counts as ready only when AdListenerProxy has set the ready marker on load
            // success and the ad has not been shown.
            if (thirdRewardLoader != null) {


                // 注意：RewardVideoAdStatus 使用的是 ToBidRewardVideoHolder 中 adFirmInfo 的值
                if (((ToBidRewardVideoHolder) rewardVideoHolder).getTobidAdInfo() != null && !rewardVideoHolder.isRewardVideoAdShowed()) {
                    rewardVideoHolder.isLoading();
                    boolean isHvAd = true;
                    rewardVideoHolder.isRewardVideoAdShowed();

                    // Example: right after load success, with loading false, the result is (false,
                    // true, placementId, firm id); after play start, the loader branch below gives
                    // (loading, false, placementId, "-1").
                    return new RewardVideoAdStatus(rewardVideoHolder.isLoading(), isHvAd, ((ToBidRewardVideoHolder) rewardVideoHolder).getAdFirmInfo().getAdPlacementId(), ((ToBidRewardVideoHolder) rewardVideoHolder).getMddAdFirmId());
                }


                rewardVideoHolder.isLoading();
                ToBidRewardVideoHolder tobidrewardVideoHolder = (ToBidRewardVideoHolder) rewardVideoHolder;


                // Loader exists but no ready ad: the holder's own loading flag is reported.
                return new RewardVideoAdStatus(rewardVideoHolder.isLoading(), false, tobidrewardVideoHolder.getAdFirmInfo().getAdPlacementId(), "-1");
            }
            // No loader yet: the holder's loading flag is reported with no ready ad.
            return new RewardVideoAdStatus(rewardVideoHolder.isLoading(), false, ((ToBidRewardVideoHolder) rewardVideoHolder).getAdFirmInfo().getAdPlacementId(), "-1");
        }
        // A null holder gets a fixed result of not loading, no ad and "-1" ids.
        return new RewardVideoAdStatus(false, false, "-1", "-1");
    }

    /**
     * Keeps at most 30 holders per key: when the list is full the head is dropped first, even if
     * this holder is already present.
     */
    private final void putRewardVideoToTempMap(String str, ToBidRewardVideoHolder tobidrewardVideoHolder) {
        if (tobidrewardVideoHolder != null) {
            LinkedList linkedList = (LinkedList) this.tempRewardVideoHolderMap.get(str);
            if (linkedList == null) {
                linkedList = new LinkedList();
            }
            int size = linkedList.size();
            if (size >= 30) {
                linkedList.removeFirst();
            }
            RewardVideoHolder rewardVideoHolder = tobidrewardVideoHolder;
            if (!linkedList.contains(rewardVideoHolder)) {
                linkedList.offer(rewardVideoHolder);
            }
            // The put is needed because a newly created list is not yet in the map.
            this.tempRewardVideoHolderMap.put(str, linkedList);
        }
    }


    @Override
    @Nullable
    public RewardVideoHolder buildRewardVideoHolder(@NotNull String userUuid, @NotNull String adPid) {
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(adPid, "adPid");

        WeakReference weakReference = this.activityRef;
        Activity activity = weakReference != null ? (Activity) weakReference.get() : null;
        // The holder is created before the Activity check, but it is only returned, and given a
        // loader, when the Activity is alive.
        ToBidRewardVideoHolder tobidrewardvideoholder = new ToBidRewardVideoHolder(adPid);
        if (activity != null) {
            // The loader is created now so checkRewardVideo finds it before the first load.
            createRewardVideoLoader(tobidrewardvideoholder);
            putRewardVideoToTempMap(adPid, tobidrewardvideoholder);
            return tobidrewardvideoholder;
        }
        return null;
    }

    @Override
    public void registerOnRewardVideoListener(@Nullable OnRewardVideoCallBack onRewardVideoCallBack) {
        this.mOnRewardVideoCallBack = onRewardVideoCallBack;
    }

    public AdProcessor(@Nullable WeakReference<Activity> weakReference, @NotNull ProcessorExtConfig processorExtConfig) {
        Intrinsics.checkNotNullParameter(processorExtConfig, "config");

        this.activityRef = weakReference;
        this.config = processorExtConfig;
        this.tempRewardVideoHolderMap = new LinkedHashMap();

    }

    private final void createRewardVideoLoader(ToBidRewardVideoHolder tobidrewardvideoholder) {
        if (tobidrewardvideoholder != null) {

            // Each loader gets its own listener bound to this holder, with adSeatUuid as the
            // placement id.
            AdListenerProxy adListenerProxy = new AdListenerProxy(tobidrewardvideoholder, tobidrewardvideoholder.getAdSeatUuid());

            // Snapshot of the callback registered at this moment; registering later does not
            // update this holder until its next loader or show.
            tobidrewardvideoholder.setOnRewardVideoCallBack(this.mOnRewardVideoCallBack);

            // The config's disabled request source list is passed to every loader this processor
            // creates.
            tobidrewardvideoholder.setThirdRewardLoader(new ToBidRewardAdLoader(tobidrewardvideoholder.getAdSeatUuid(), adListenerProxy, this.config.getDisableRequestSourceList()));

            Logger2.e(TAG, "创建广告，id:" + tobidrewardvideoholder.getAdSeatUuid() + "，Ad对象:" + tobidrewardvideoholder.getThirdRewardLoader());
        }
    }


}
