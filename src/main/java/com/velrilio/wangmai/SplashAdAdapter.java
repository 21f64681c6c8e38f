/*
 * Adapts a WangMai splash ad to the mediation SDK's custom splash adapter contract. loadAd reads
 * the slot id and mute option from serverExtras, builds a WMAdSlot, creates a WMAdSplashad and
 * starts loading. The listener it passes forwards load, show, click and dismiss events to the base
 * class's call* methods. showAd places the ad into the given container once isReady reports it
 * loaded, and destroyAd releases it. mSplashAd is shared by every method and is null before loadAd
 * and after destroyAd.
 */
package com.velrilio.wangmai;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wangmai.appsdkdex.ads.WMAdSplashad;
import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

public class SplashAdAdapter extends WMCustomSplashAdapter {
    private static final String TAG = "wangmai.SplashAdAdapter";

    /**
     * Assigned before load is called, so listener callbacks can read it; cleared by destroyAd.
     */
    private WMAdSplashad mSplashAd;
    private String placementId;

    @Override
    public void destroyAd() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return mSplashAd != null && mSplashAd.isReady();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // Same checks as the reward adapter: a non-String value throws and is reported as 142
            // by the outer catch, while null or empty gives 141.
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
                // Same mapping: "1" mutes, "0" unmutes, other text leaves the builder default, and
                // a missing or empty value mutes.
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
                // Fallback when the option can't be read: a countdown of 5 and unmuted playback,
                // neither of which the normal path sets.
                adSlotBuilder.setCountDownDuration(5);  //广告倒计时(展示时长)
                adSlotBuilder.setMuted(false);
            }
            WMAdSlot mAdSlot = adSlotBuilder.builder();

            // The object exists before load starts, so the null check in onAdRequest fails only
            // once destroyAd has run.
            mSplashAd = new WMAdSplashad();
            mSplashAd.load(mAdSlot, new XAdSplashListener() {

                @Override
                public void onAdRequest() {
                    LogFactory.getLogger().i(TAG, () -> "onAdRequest:"+placementId);
                    // Load success, preceded by the eCPM bid price when bidding type is 1, is
                    // reported from onAdRequest. This listener has no other success callback, and
                    // onNoAd is its only load-failure path.
                    if (mSplashAd != null && getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(mSplashAd.getECPM())));
                    }
                    callLoadSuccess();
                }


                @Override
                public void onNoAd(String msg) {
                    LogFactory.getLogger().i(TAG, () -> "onNoAd:" + placementId + ", msg:" + msg);
                    callLoadFail(new WMAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), msg));
                }

                @Override
                public void onExposure() {
                    LogFactory.getLogger().i(TAG, () -> "onExposure:"+placementId);
                    callSplashAdShow();
                }

                @Override
                public void onExposureFailed(String msg) {
                    LogFactory.getLogger().i(TAG, () -> "onExposureFailed:"+placementId+", msg:"+msg);
                    // Forwarded as a show error with the show-stage code and the SDK message
                    // appended.
                    TBError loadError = TBError.ERROR_ADN_SHOW.copy();
                    loadError.setMessage(loadError.getMessage()+"; onExposureFailed: "+msg);
                    callSplashAdShowError(new WMAdapterError(loadError.getErrorCode(), loadError.getMessage()));
                }

                @Override
                public void onAdDownloadSuccess() {
                    // Download events are only logged; nothing reaches the base class.
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadSuccess:"+placementId);
                }

                @Override
                public void onAdDownloadFail(String msg) {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadFail:"+placementId+", msg:"+msg);
                }

                @Override
                public void onClick() {
                    LogFactory.getLogger().i(TAG, () -> "onClick:"+placementId);
                    callSplashAdClick();
                }

                @Override
                public void onAdDismissed() {
                    LogFactory.getLogger().i(TAG, () -> "onAdDismissed:"+placementId);
                    callSplashAdClosed();
                }

                @Override
                public void onAdZoomOut() {
                    // Zoom-out events are only logged; no base-class callback is made for them.
                    LogFactory.getLogger().i(TAG, () -> "onAdZoomOut:"+placementId);
                }

                @Override
                public void onAdZoomOutClick() {
                    LogFactory.getLogger().i(TAG, () -> "onAdZoomOutClick:"+placementId);
                }

                @Override
                public void onAdZoomOutDismissed() {
                    LogFactory.getLogger().i(TAG, () -> "onAdZoomOutDismissed:"+placementId);
                }

            });
        } catch (Exception e) {
            // The catch takes Exception only, so an Error thrown by the SDK propagates out of
            // loadAd.
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage()+": 调用三方 load 方法异常崩溃: "+e.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    @Override
    public void showAd(ViewGroup container, Map<String, Object> serverExtras) {
        try {
            if (isReady()) {
                // isReady has already checked mSplashAd for null; this inner check repeats it
                // before show.
                if (mSplashAd != null) {
                    mSplashAd.show(container);
                } else {
                    TBError error = TBError.ERROR_ADN_NOT_READY;
                    callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }
            } else {
                // The outer not-ready case reports a copy of ERROR_ADN_NOT_READY with its default
                // message.
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable throwable) {
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage()+"; 渠道展示崩溃异常");
            error.setInternalMsg(throwable.getMessage());
            // As in the reward adapter, internal code 163 is passed as text in the second
            // argument.
            callSplashAdShowError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        return mSplashAd;
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes mSplashAd as it stands, which is null before loadAd or after destroyAd.
        AdapterProxy.notifyBiddingResult(mSplashAd, bidResult);
    }

}
