/*
 * Adapts a WangMai rewarded-video ad to the mediation SDK's custom reward adapter contract. loadAd
 * reads the slot id and mute option from serverExtras, builds a WMAdSlot, creates the
 * WMAdRewardVideo with a listener and starts loading. The listener then forwards the SDK's load,
 * playback, reward, click and close events to the base class's call* methods. showAd plays only
 * once isReady reports the ad loaded, and destroyAd releases it. The rewardVideoAd field is shared
 * by every method and is null before loadAd and after destroyAd.
 */
package com.velrilio.wangmai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RewardAdAdapter extends WMCustomRewardAdapter {

    private static final String TAG = "wangmai.RewardAdAdapter";

    /**
     * SDK ad object created by loadAd; read by the listener, isReady, showAd, getChannelObject and
     * notifyBiddingResult.
     */
    private WMAdRewardVideo rewardVideoAd;

    /**
     * Also read by every listener callback to tag its log line with the slot it belongs to.
     */
    private String placementId;

    @Override
    public void destroyAd() {
        // Nulling the field after destroy makes isReady return false and turns a second destroyAd
        // call into a no-op.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // A non-String value throws ClassCastException here, which the outer catch reports as
            // internal code 142; a null or empty string takes the 141 branch below.
            placementId = (String) serverExtras.get("placementId");
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }

            WMAdSlot.Builder adSlotBuilder = new WMAdSlot.Builder();
            adSlotBuilder.setSlotId(placementId);

            try {
                Object autoPlayMuted = serverExtras.get("autoPlayMuted");
                // The cast throws for a non-CharSequence value such as an Integer, which lands in
                // the catch below. "1" mutes and "0" unmutes. Any other non-empty text never calls
                // setMuted, so the builder keeps its own default. A missing or empty value mutes.
                if (!TextUtils.isEmpty((CharSequence) autoPlayMuted)) {
                    if (autoPlayMuted.equals("1")) {
                        //1为静音播放
                        adSlotBuilder.setMuted(true);
                    } else if (autoPlayMuted.equals("0")) {
                        //0为非静音播放
                        adSlotBuilder.setMuted(false);
                    }
                } else {
                    adSlotBuilder.setMuted(true);
                }
            } catch (Exception e) {
                if (LogFactory.getLogger().isDebug()) {e.printStackTrace();}
                // Fallback when the option can't be read: muted playback plus orientation 2, which
                // the normal path never sets.
                adSlotBuilder.setMuted(true);
                adSlotBuilder.setOrientation(2);//设备方向
            }

            // Set after the mute try/catch, so the user id reaches the slot whichever mute branch
            // ran.
            adSlotBuilder.setUserId(getUserId());
            WMAdSlot mAdSlot = adSlotBuilder.builder();

            // The listener refers to rewardVideoAd, which is assigned only after this constructor
            // returns, so its callbacks check the field for null before using it.
            rewardVideoAd = new WMAdRewardVideo(mAdSlot, new XAdRewardVideoListener() {

                @Override
                public void onAdRequest() {
                    LogFactory.getLogger().i(TAG, () -> "onAdRequest:"+placementId);
                }


                @Override
                public void onAdLoad() {
                    LogFactory.getLogger().i(TAG, () -> "onAdLoad:"+placementId);
                    // With bidding type 1, the SDK's eCPM is sent as the bid price before load
                    // success is reported; if destroyAd has already cleared the field, only
                    // callLoadSuccess fires.
                    if (rewardVideoAd != null && getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(rewardVideoAd.getECPM())));
                    }
                    callLoadSuccess();
                }

                @Override
                public void onVideoError(String error) {
                    LogFactory.getLogger().e(TAG, () -> "onVideoError:"+placementId+", msg:"+error);
                    // Playback errors use the show-stage error code and go to callVideoAdPlayError
                    // rather than callLoadFail.
                    TBError loadError = TBError.ERROR_ADN_SHOW.copy();
                    loadError.setMessage(loadError.getMessage()+"; onVideoError: "+error);
                    callVideoAdPlayError(new WMAdapterError(loadError.getErrorCode(), loadError.getMessage()));
                }

                @Override
                public void onVideoComplete() {
                    LogFactory.getLogger().i(TAG, () -> "onVideoComplete:"+placementId);
                    callVideoAdPlayComplete();
                }

                @Override
                public void onRewarded(boolean rewardVerify, Bundle bundle) {
                    LogFactory.getLogger().i(TAG, () -> "onRewarded:"+placementId+", isReward:"+rewardVerify
                                +", info:"+(bundle == null?"null":bundle));
                    // Bundle entries are copied into a map with null values dropped, so {a=1,
                    // b=null} becomes {a=1}. Without a bundle, the plain reward call is made with
                    // the same verify flag.
                    if (bundle != null) {
                        Set<String> keySet = bundle.keySet();
                        Map<String, Object> extInfo = new HashMap<>();
                        for (String key : keySet) {
                            Object value = bundle.get(key);
                            if (value == null) {
                                continue;
                            }
                            extInfo.put(key, value);
                        }
                        callVideoAdRewardWithData(rewardVerify, extInfo);
                    } else {
                        callVideoAdReward(rewardVerify);
                    }
                }

                @Override
                public void onAdClose() {
                    LogFactory.getLogger().i(TAG, () -> "onAdClose:"+placementId);
                    callVideoAdClosed();
                }

                @Override
                public void onExposure() {
                    LogFactory.getLogger().i(TAG, () -> "onExposure:"+placementId);
                    callVideoAdShow();
                }

                @Override
                public void onExposureFailed(String msg) {

                    LogFactory.getLogger().e(TAG, () -> "onExposureFailed:"+placementId+", msg:"+msg);
                    TBError loadError = TBError.ERROR_ADN_SHOW.copy();
                    loadError.setMessage(loadError.getMessage()+"; onExposureFailed: "+msg);
                    callVideoAdPlayError(new WMAdapterError(loadError.getErrorCode(), loadError.getMessage()));
                }

                @Override
                public void onClick() {
                    LogFactory.getLogger().i(TAG, () -> "onClick:"+placementId);
                    callVideoAdClick();
                }

                @Override
                public void onNoAd(String error) {
                    LogFactory.getLogger().i(TAG, () -> "onNoAd:"+placementId+", msg:"+error);
                    // Uses the shared ERROR_ADN_LOAD code without copying it, and passes the SDK
                    // message through unchanged.
                    callLoadFail(new WMAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), error));
                }

                // Download events are only logged; nothing is forwarded to the base class.
                @Override
                public void onAdDownloadSuccess() {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadSuccess:"+placementId);
                }

                @Override
                public void onAdDownloadFail(String error) {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadFail:"+placementId+", msg:"+error);
                }

            });
            // Both this call and the constructor above sit inside the try, so a throw from either
            // ends in the 142 failure below.
            rewardVideoAd.load();
        } catch (Throwable e) {
            // The catch takes Throwable, so an Error raised by the SDK also becomes a load failure
            // instead of propagating.
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage()+": 调用三方 load 方法异常崩溃: "+e.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }

    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtras, Map<String, Object> serverExtras) {
        try {
            // isReady covers both a null field and an ad the SDK does not report as ready, so show
            // is never called on null here.
            if (isReady()) {
                rewardVideoAd.show(activity);
            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY;
                callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable throwable) {
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage()+"; 渠道展示崩溃异常");
            error.setInternalMsg(throwable.getMessage());
            // Unlike the load failures, the second constructor argument here is internal code 163
            // rendered as text.
            callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        return rewardVideoAd;
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes the current ad object, which is null if loadAd never ran or destroyAd has cleared
        // it.
        AdapterProxy.notifyBiddingResult(rewardVideoAd, bidResult);
    }

}
