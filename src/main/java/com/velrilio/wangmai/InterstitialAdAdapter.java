/*
 * Connects one interstitial ad object from the wangmai SDK to the mediation base class. loadAd
 * takes the placement id and mute flag from localExtras, builds a slot, then creates and loads the
 * interstitial with a listener that turns each SDK callback into the matching base-class
 * notification. The stored interstitialAd instance is state shared by isReady, showAd,
 * getChannelObject and notifyBiddingResult, and destroyAd releases and clears it. Showing
 * therefore works only after a load has produced an instance and before it is destroyed.
 */
package com.velrilio.wangmai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wangmai.appsdkdex.ads.WMAdInterstitial;
import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告
 */
public class InterstitialAdAdapter extends WMCustomInterstitialAdapter {

    private static final String TAG = "wangmai." + InterstitialAdAdapter.class.getSimpleName();

    /**
     * 广告实例
     */
    private WMAdInterstitial interstitialAd;
    /**
     * Kept as a field, not a local, so the listener and showAd can log the id of the last load.
     */
    private String placementId;

    public InterstitialAdAdapter() {

    }

    /**
     * 释放广告资源
     */
    @Override
    public void destroyAd() {
        // The base class is released first; the SDK instance is then destroyed only if a load ever
        // created one.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Clearing the field makes isReady return false and makes showAd report not-ready
            // instead of using a destroyed object.
            interstitialAd = null;
        }
    }

    /**
     * 返回广告物料是否准备好
     *
     * @return true : 物料准备好，可以调用 {@link #showAd(Activity, HashMap, Map)}进行展示
     * false: 物料还未准备好，不可调用展示
     */
    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * 广告加载方法
     */
    @Override
    public void loadAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Any Throwable here, including a ClassCastException from a non-String extra, becomes a
        // load failure with internal code 142 instead of propagating to the caller.
        try {
            //广告代码位 placementId
            placementId = (String) localExtras.get("placementId");
            // A null or empty id reports failure code 141 and returns before any SDK object is
            // built, so an earlier interstitialAd stays in place.
            if (TextUtils.isEmpty(placementId)) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(141);
                tbError.setMessage(tbError.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                return;
            }
            final WMAdSlot.Builder adSlotBuilder = new WMAdSlot.Builder();
            adSlotBuilder.setSlotId(placementId);

            // A missing or empty value mutes; "1" mutes and "0" unmutes; any other string such as
            // "2" leaves the builder's own default. A value that is not a CharSequence throws at
            // the cast and ends in the 142 path.
            Object autoPlayMuted = localExtras.get("autoPlayMuted");
            if (!TextUtils.isEmpty((CharSequence) autoPlayMuted)) {
                if (autoPlayMuted.equals("1")) {
                    adSlotBuilder.setMuted(true);
                } else if (autoPlayMuted.equals("0")) {
                    adSlotBuilder.setMuted(false);
                }
            } else {
                adSlotBuilder.setMuted(true);
            }

            WMAdSlot adSlot = adSlotBuilder.builder();
            XAdInterstitialListener interstitialAdActionListener = new XAdInterstitialListener() {
                @Override
                public void onAdClose() {
                    LogFactory.getLogger().i(TAG, () -> "onAdClose");
                    callVideoAdClosed();
                }

                @Override
                public void onAdRequest() {
                    LogFactory.getLogger().i(TAG, () -> "onAdRequest:" + placementId);
                    // onAdRequest is treated as load success; the null check covers a callback
                    // that arrives after destroyAd has cleared the field.
                    if (interstitialAd != null) {
                        // With bidding type 1, the price sent is String.valueOf of the SDK eCPM,
                        // and it is reported before callLoadSuccess.
                        if (getBiddingType() == 1) {
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(interstitialAd.getECPM())));
                        }
                    }
                    callLoadSuccess();
                }

                @Override
                public void onClick() {
                    LogFactory.getLogger().i(TAG, () -> "onClick");
                    callVideoAdClick();
                }

                @Override
                public void onExposure() {
                    LogFactory.getLogger().i(TAG, () -> "onExposure");
                    callVideoAdShow();
                }

                @Override
                public void onExposureFailed(String msg) {
                    LogFactory.getLogger().e(TAG, () -> "onExposureFailed " + msg);
                    // Show-time failures are passed on as play errors, with the SDK message
                    // appended to the standard show error text.
                    TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                    tbError.setMessage(tbError.getMessage() + "; onExposureFailed: " + msg);
                    callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                }

                @Override
                public void onNoAd(String errMsg) {
                    LogFactory.getLogger().i(TAG, () -> "onNoAd");
                    // No-fill uses the plain load error code with the SDK message and sets no
                    // internal code.
                    callLoadFail(new WMAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), errMsg));
                }

                @Override
                public void onAdDownloadFail(String s) {
                    // Download events are only logged; nothing is forwarded to the base class.
                    LogFactory.getLogger().e(TAG, () -> "onAdDownloadFail: " + s);

                }

                @Override
                public void onAdDownloadSuccess() {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadSuccess");
                }
            };

            // The field is set before load() so onAdRequest can read the eCPM from this instance.
            interstitialAd = new WMAdInterstitial(adSlot, interstitialAdActionListener);
            interstitialAd.load();
        }catch (Throwable throwable) {
            LogFactory.getLogger().e(TAG, () -> "loadAd catch exception: " + throwable.getMessage());
            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
            tbError.setInternalCode(142);
            tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + throwable.getMessage());
            callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));

        }
    }

    /**
     * 展示广告方法
     */
    @Override
    public void showAd(Activity activity, HashMap<String, String> customData, Map<String, Object> localExtras) {
        //展示广告，渠道展示异常时回调播放错误
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // Both a missing instance and one the SDK says is not ready are reported as
            // ERROR_ADN_NOT_READY instead of calling show.
            if (interstitialAd == null || !interstitialAd.isReady()) {
                LogFactory.getLogger().e(TAG, () -> "showAd interstitialAd is not ready");
                callVideoAdPlayError(new WMAdapterError(TBError.ERROR_ADN_NOT_READY.getErrorCode(), TBError.ERROR_ADN_NOT_READY.getMessage()));
            } else {
                interstitialAd.show(activity);
            }
        }catch (Throwable throwable) {
            // A crash during show uses internal code 163, keeps the exception text as the internal
            // message, and sends the code's string form as the extra error code.
            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
            tbError.setInternalCode(163);
            tbError.setMessage(tbError.getMessage() + "; 渠道展示崩溃异常");
            tbError.setInternalMsg(throwable.getMessage());

            callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), String.valueOf(tbError.getInternalCode()), tbError.getMessage()));
        }
    }

    /**
     * 返回三方 sdk广告对象实例
     *
     * @return 三方 sdk广告对象实例
     */
    @Override
    public Object getChannelObject() {
        // Returns null before any load and after destroyAd.
        return interstitialAd;
    }

    /**
     * bidding 结果通知方法
     *
     * @param bidResult 竞价结果
     */
    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes the current instance, which can be null if nothing was loaded or it was
        // destroyed.
        AdapterProxy.notifyBiddingResult(interstitialAd, bidResult);
    }
}
