/*
 * Adapts a splash-ad network to the host SDK's custom splash adapter: loadAd reads the placement
 * id, builds a request and, through the load listener, stores the returned ad object and reports
 * bid, load success or failure. showAd draws the stored object into a container only when isReady
 * sees both the ready flag and the object, and forwards its show, click, skip and time-over events
 * as splash callbacks. The adObject field and isReady flag are the shared state: set together on
 * load, cleared together in destroyAd, and read by getChannelObject and notifyBiddingResult, which
 * hands the bid outcome to Utils.
 */
package com.velrilio.qumeng;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

public class SplashAdAdapter extends WMCustomSplashAdapter {

    private static final String TAG = "qumeng.SplashAdAdapter";

    /**
     * Set only by a successful load callback and released by destroyAd; while null, no ad can be
     * shown.
     */
    private IMultiAdObject adObject;

    private String placementId;

    private boolean isReady = false;

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (adObject != null) {
            // The network object is destroyed before the reference is dropped, so a later isReady
            // returns false.
            adObject.destroy();
            adObject = null;
        }
        isReady = false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // A missing key or an empty string both end in the 141 failure below; a non-String
            // value throws a ClassCastException, which the outer catch turns into the 142 failure.
            placementId = (String) localExtra.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            // Passed to the request as its extra bundle with no entries.
            Bundle bundle = new Bundle();
            //封装入口参数
            AdRequestParam adRequestParam = new AdRequestParam.
                    Builder().
                    adslotID(placementId).
                    adType(6).
                    extraBundle(bundle).
                    adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject adObject) {
                            LogFactory.getLogger().i(TAG, () -> " onADLoaded");
                            if (adObject == null) {
                                TBError error = TBError.ERROR_ADN_LOAD.copy();
                                error.setInternalCode(143);
                                error.setMessage(error.getMessage() + ": 143");
                                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                                return;
                            }
                            // Qualified with SplashAdAdapter.this because the callback parameter
                            // shadows the field.
                            SplashAdAdapter.this.adObject = adObject;
                            isReady = true;
                            // Only when the bidding type is 1 is a price reported, and it is
                            // reported before callLoadSuccess; an ECPM of 150 becomes "150", while
                            // 0 or a negative ECPM becomes "0".
                            if (getBiddingType() == 1) {
                                String price;
                                if (adObject.getECPM() > 0) {
                                    price = String.valueOf(adObject.getECPM());
                                } else {
                                    price = "0";
                                }
                                callLoadBiddingSuccess(new BidPrice(price));
                            }
                            callLoadSuccess();
                        }

                        @Override
                        public void onAdFailed(String o) {
                            LogFactory.getLogger().i(TAG, () -> " onSplashLoadFail:" + o);
                            // The network's failure text is passed with the generic load error
                            // code.
                            callLoadFail(AdapterProxy.getAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), o));
                        }
                    }).build();
            IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
            // A null request ends the load with an immediate failure, because without invokeADV no
            // listener callback will follow.
            if (multiAdRequest != null) {
                multiAdRequest.invokeADV(adRequestParam);
            } else {
                TBError error = TBError.ERROR_ADN_LOAD;
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage() + ": multiAdRequest is null"));
            }
        } catch (Throwable e) {
            // Any throw during setup, including from the network calls, becomes a load failure
            // with internal code 142; the stack trace prints only when debug logging is on.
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
    public void showAd(ViewGroup container, Map<String, Object> localExtra) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // Showing before a successful load, or after destroyAd, reports a not-ready show error
            // instead of touching a null object.
            if (isReady()) {
                adObject.showSplashView(container, new IMultiAdObject.SplashEventListener() {
                    @Override
                    public void onObSkip() {
                        // A skip is reported as skipped and then closed, while running out of time
                        // reports only closed.
                        callSplashAdSkipped();
                        callSplashAdClosed();
                    }

                    @Override
                    public void onObClicked() {
                        callSplashAdClick();
                    }

                    @Override
                    public void onObShow() {
                        callSplashAdShow();
                    }

                    @Override
                    public void onObTimeOver() {
                        callSplashAdClosed();
                    }
                });
            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            // Exceptions while showing carry internal code 163, which is also sent as the error's
            // extra code; the exception message goes only into the internal message.
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; 渠道展示崩溃异常");
            error.setInternalMsg(e.getMessage());
            callSplashAdShowError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        return adObject;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }


    @Override
    public boolean isReady() {
        return isReady && adObject != null;
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Delegates to Utils, which does nothing when no ad has been loaded.
        Utils.notifyBiddingResult(adObject, bidResult);
    }

}
