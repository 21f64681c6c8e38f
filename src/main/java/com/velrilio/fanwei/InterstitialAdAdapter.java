/*
 * Adapts the Ptg SDK's interstitial ad to the framework's custom interstitial adapter. loadAd
 * requests an ad by placement id and stores the returned ad object. It attaches a listener that
 * forwards click, show, dismiss and render errors to the framework's call methods, then reports
 * load success, with a bid price first when the slot is bidding. The stored ad object is the
 * shared state that isReady, showAd, notifyBiddingResult, getChannelObject and destroyAd all read,
 * so showAd can only display an ad after a successful load and before destroyAd clears it.
 */
package com.velrilio.fanwei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告的广告源实现子类
 */
public class InterstitialAdAdapter extends WMCustomInterstitialAdapter {
    private static final String TAG = "fanwei.InterstitialAdAdapter";

    /**
     * Placement id from the latest loadAd call, kept so showAd's log line can name it.
     */
    private String placementId;

    /**
     * Set only in the load callback once the SDK returns a non-null ad, and reset to null by
     * destroyAd; null means there is nothing to show.
     */
    private PtgInteractionAd ptgInteractionAd;

    //返回bidding token
    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> spaceParam, Map<String, Object> adContent) {
        // Delegates to the shared helper with false for the render-mode flag, whereas the native
        // adapter passes its own mode.
        return AdapterProxy.getBiddingToken(adContent, false, 4);
    }

    /**
     * Returns false for a never-loaded or destroyed adapter without calling the SDK, and otherwise
     * defers to the SDK's own ready check.
     */
    @Override
    public boolean isReady() {
        //判断当前的广告对象是否就绪
        return ptgInteractionAd != null && ptgInteractionAd.isReady();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> spaceParam, Map<String, Object> adContent) {
        try {
            // A missing key yields null, which the empty check below catches.
            placementId = (String) adContent.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);

            // A null or empty id fails with internal code 141 instead of calling the SDK.
            if (TextUtils.isEmpty(placementId)) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(141);
                tbError.setMessage(tbError.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                return;
            }

            AdSlot mAdSlot = new AdSlot.Builder()
                    .setPtgSlotId(placementId)
                    .build();

            //请求插屏广告
            PtgAdSdk.get().loadInteractionExpressAd(context, mAdSlot, new PtgAdNative.InteractionExpressAdListener() {
                @Override
                public void onError(AdError error) {
                    // Logs "null" for a missing error object so building the log line does not
                    // throw.
                    LogFactory.getLogger().i(TAG, () -> "onError: " + (error == null ? "null" : (error.getErrorCode() + ":" + error.getMessage())));
                    callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }

                @Override
                public void onInteractionAdLoad(PtgInteractionAd interactionAd) {
                    LogFactory.getLogger().i(TAG, () -> "onInteractionAdLoad");
                    // A null ad in the success callback counts as a load failure with internal
                    // code 143, and the stored ad is left as it was.
                    if (interactionAd == null) {
                        TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                        tbError.setInternalCode(143);
                        tbError.setMessage(tbError.getMessage() + ": 加载回调的参数广告对象/列表为空");
                        callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                        return;
                    }
                    // Stored before callLoadSuccess runs, so isReady and showAd can already see it
                    // when the framework reacts to success.
                    ptgInteractionAd = interactionAd;
                    ptgInteractionAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogFactory.getLogger().i(TAG, () -> "onAdClicked");
                            callVideoAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            LogFactory.getLogger().i(TAG, () -> "onAdShow");
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdDismiss() {
                            LogFactory.getLogger().i(TAG, () -> "onAdDismiss");
                            // Dismissal maps to the framework's close event.
                            callVideoAdClosed();
                        }

                        @Override
                        public void onRenderError(AdError error) {
                            LogFactory.getLogger().i(TAG, () -> "onRenderError: " + (error == null ? "null" : (error.getErrorCode() + ":" + error.getMessage())));
                            // Render errors are reported as play errors, not load errors, because
                            // by then the load has already succeeded.
                            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                            tbError.setMessage(tbError.getMessage() + "; 渠道展示崩溃异常");
                            callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                        }
                    });
                    //如果是竞价广告，这里需要获取价格
                    if (getBiddingType() == 1) {
                        // The SDK's ecpm is passed as its decimal string, so an ecpm of 1500
                        // becomes the bid "1500"; the bid is reported before the load success.
                        long ecpm = ptgInteractionAd.getEcpm();
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                    }
                    callLoadSuccess();
                }
            });
        } catch (Throwable e) {
            // The stack trace is printed only when debug logging is on; the failure is reported
            // either way.
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            // Any throw while building the slot or calling the SDK becomes a load failure with
            // internal code 142 and the exception message appended.
            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
            tbError.setInternalCode(142);
            tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + e.getMessage());
            callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> spaceParam, Map<String, Object> adContent) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);

            // A null ad and one the SDK reports as not ready both lead to an ERROR_ADN_NOT_READY
            // play error instead of a show call.
            if (isReady()) {
                //展现广告
                ptgInteractionAd.showInteractionAd(activity);
            } else { // 广告未就绪
                TBError tbError = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
            }

        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            // A throw from the show call becomes a play error with internal code 163, also passed
            // as the extra code string "163", and the exception message is kept as the internal
            // message.
            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
            tbError.setInternalCode(163);
            tbError.setMessage(tbError.getMessage() + "; 渠道展示崩溃异常");
            tbError.setInternalMsg(e.getMessage());
            callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), String.valueOf(tbError.getInternalCode()), tbError.getMessage()));
        }
    }

    //bidding通知
    @Override
    public void notifyBiddingResult(WMBidResult wmBidResult) {
        // Forwards the auction outcome with the current ad object, which is null if nothing has
        // loaded or it was destroyed.
        AdapterProxy.handleBiddingResult(wmBidResult, ptgInteractionAd);
    }

    //广告销毁
    @Override
    public void destroyAd() {
        // Parent teardown runs first, then the SDK ad is destroyed and dropped, so isReady then
        // returns false and a repeated call skips the SDK.
        super.destroyAd();
        if (ptgInteractionAd != null) {
            ptgInteractionAd.destroy();
            ptgInteractionAd = null;
        }
    }

    /**
     * 获取三方平台的广告对象
     *
     * @return 三方平台的插屏广告对象
     */
    @Override
    public Object getChannelObject() {
        // Null before a successful load and after destroyAd.
        return ptgInteractionAd;
    }
}
