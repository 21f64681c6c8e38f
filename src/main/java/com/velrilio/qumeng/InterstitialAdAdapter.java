/*
 * Connects the mediation framework's interstitial adapter contract to the third-party ad SDK.
 * loadAd checks the placement id, builds a request with ad type 2 and a load listener, and passes
 * it to a request object from AiClkAdManager. The listener runs later and stores the returned ad
 * object, sets the ready flag and reports success; in bidding mode it reports a bid price first.
 * showAd uses up that flag, attaches download and interaction listeners and shows the ad. The
 * adObject field and the isReady flag are shared by the load callback, showAd, isReady and
 * destroyAd, so showAd only shows an ad after a successful load and before destroyAd.
 */
package com.velrilio.qumeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IAppDownloadListener;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdAdapter extends WMCustomInterstitialAdapter {

    private static final String TAG = "qumeng.InterstitialAdAdapter";
    /**
     * Read from the local extras on each load and logged again by showAd.
     */
    private String placementId;
    /**
     * Set only by the load callback and cleared by destroyAd; getChannelObject and
     * notifyBiddingResult pass it on as it is, so they may see null.
     */
    private IMultiAdObject adObject; // 三方广告的对象
    /**
     * Raised by a successful load and lowered by each new loadAd, by destroyAd, and by showAd
     * before it shows, so one loaded ad can be shown at most once.
     */
    private boolean isReady = false;

    @Override
    public void destroyAd() {
        // The base cleanup runs first, then the SDK object is released and dropped so isReady
        // reports false.
        super.destroyAd();
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        isReady = false;
    }


    /**
     * Only the third map is read. A missing map or a non-String placementId throws, and the catch
     * turns that into a load failure with internal code 142. Results arrive later through the
     * listener, so returning from here does not mean an ad is loaded.
     */
    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            // Cleared first so an ad left from an earlier load is not reported ready while this
            // request is pending.
            isReady = false;
            placementId = (String) map1.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            // Null and empty ids both fail at once with internal code 141, and no SDK request is
            // made.
            if (TextUtils.isEmpty(placementId)) {
                // A copy is edited rather than the ERROR_ADN_LOAD constant itself.
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            AdRequestParam adRequestParam = new AdRequestParam.Builder()
                    .adslotID(placementId)
                    .adType(2)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {

                        @Override
                        public void onADLoaded(IMultiAdObject iMultiAdObject) {
                            LogFactory.getLogger().i(TAG, () -> "onADLoaded");
                            // A null result is reported as a load failure with internal code 143
                            // and is not stored.
                            if (iMultiAdObject == null) {
                                TBError error = TBError.ERROR_ADN_LOAD.copy();
                                error.setInternalCode(143);
                                error.setMessage(error.getMessage() + ": 加载回调的参数广告对象/列表为空");
                                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                                return;
                            }
                            adObject = iMultiAdObject;
                            isReady = true;
                            // In bidding mode (type 1) the price goes out before callLoadSuccess,
                            // and an eCPM of zero or below is sent as "0". For example, getECPM()
                            // of 250 gives BidPrice("250"), and -1 gives BidPrice("0").
                            if (getBiddingType() == 1) {
                                String price = adObject.getECPM() > 0 ? String.valueOf(adObject.getECPM()) : String.valueOf("0");
                                BidPrice bidPrice = new BidPrice(price);
                                callLoadBiddingSuccess(bidPrice);
                            }
                            callLoadSuccess();
                        }

                        @Override
                        public void onAdFailed(String message) {
                            LogFactory.getLogger().i(TAG, () -> "onAdFailed");
                            // AdapterProxy wraps the SDK's message under the generic load error
                            // code.
                            callLoadFail(AdapterProxy.getAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), message));
                        }
                    })
                    .build();

            IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
            // A null request object fails the load with ERROR_ADN_LOAD's code and message, plus a
            // note, and sets no internal code.
            if (multiAdRequest != null) {
                multiAdRequest.invokeADV(adRequestParam);
            } else {
                TBError error = TBError.ERROR_ADN_LOAD;
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage() + ": multiAdRequest is null"));
            }
        }  catch (Throwable e) {
            // The stack trace is printed only when debug logging is on; the failure is reported
            // either way with internal code 142 and the exception message appended.
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": 调用三方 load 方法异常崩溃: " + e.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> map1) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // The flag is cleared before the SDK is called, so a second showAd for the same load
            // reports ERROR_ADN_NOT_READY instead of showing again.
            if (isReady()) {
                isReady = false;
                // Only the first onDownloadActive of this show triggers callVideoAdDownload,
                // guarded by callStartDownload. The other download states are ignored.
                adObject.setDownloadListener(new IAppDownloadListener() {
                    private boolean callStartDownload = false;

                    @Override
                    public void onDownloadPaused(long percent, long totalBytes, String appName) {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }

                    @Override
                    public void onDownloadCompleted(String appName) {

                    }

                    @Override
                    public void onInstalled(String appName) {

                    }

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long percent, long totalBytes, String appName) {
                        if (!callStartDownload) {
                            callStartDownload = true;
                            callVideoAdDownload();
                        }
                    }
                });
                // SDK interaction events map one to one: click, close, exposure as show, and
                // failure as a play error that carries the SDK message under ERROR_ADN_SHOW's
                // code.
                adObject.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
                    @Override
                    public void onAdClick() {
                        callVideoAdClick();
                    }

                    @Override
                    public void onAdClose(Bundle bundle) {
                        callVideoAdClosed();
                    }

                    @Override
                    public void onADExposed() {
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        callVideoAdPlayError(AdapterProxy.getAdapterError(TBError.ERROR_ADN_SHOW.getErrorCode(), s));
                    }
                });
            } else {
                // Reached when no ad has loaded, the last load failed, the ad was already shown,
                // or destroyAd has run.
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            // Exceptions while showing become a play error with internal code 163. Here the
            // internal code is passed as a string in the second argument, and the exception
            // message goes to the internal message.
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; 渠道展示崩溃异常");
            error.setInternalMsg(e.getMessage());
            callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        // Null before a successful load and after destroyAd.
        return adObject;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public boolean isReady() {
        // Both checks are needed: after showAd the object is kept but the flag is false, and after
        // destroyAd the object is null.
        return adObject != null && isReady;
    }

    @Override
    public void notifyBiddingResult(WMBidResult result) {
        // Passes the current ad object to Utils; it is null if no load has succeeded.
        Utils.notifyBiddingResult(adObject, result);
    }


}
