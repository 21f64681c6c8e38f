/*
 * Loads a single banner through the network SDK into a FrameLayout created on each load, and
 * reports the lifecycle to the mediation layer. loadAd checks the placement id, builds an
 * AdRequestParam and sends it through a request from AiClkAdManager. The load callback stores the
 * returned IMultiAdObject, sets isReady, attaches state, event and media listeners and binds the
 * ad into the container. It then reports a bid price when the bidding type is 1, and finally load
 * success. The host shows the container returned by getBannerView, and destroyAd releases the ad
 * object and clears the ready flag.
 */
package com.velrilio.qumeng;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

/**
 * 横幅广告适配器
 */
public class BannerAdAdapter extends WMCustomBannerAdapter {

    private static final String TAG = "qumeng.BannerAdAdapter";

    /**
     * Null until a load callback delivers an ad, and set back to null by destroyAd.
     * getChannelObject and notifyBiddingResult both read it.
     */
    private IMultiAdObject adObject;

    private String placementId;

    /**
     * Boxed Boolean, reset at the start of every load and on destroy, so isReady() is false until
     * a new ad arrives.
     */
    private Boolean isReady = false;

    /**
     * Container created anew on each load and handed to the SDK both as the view container and as
     * the bind target.
     */
    private FrameLayout response;

    /**
     * 销毁广告
     */
    @Override
    public void destroyAd() {
        // The parent's destroy runs first; then the SDK object is released and the reference
        // dropped, so a second call does nothing to the ad.
        super.destroyAd();
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        isReady = false;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(Context context, Map<String, Object> info, Map<String, Object> extra) {
        try {
            // Clearing the flag first means that, if this reload fails, isReady() reports false
            // even though the previous adObject may still be held.
            isReady = false;
            // A missing placementId key casts to null, which the empty check below turns into load
            // failure with internal code 141.
            placementId = (String) extra.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId + ":" + 0 + ":" + 0);
            if (TextUtils.isEmpty(placementId)) {
                TBError loadError = TBError.ERROR_ADN_LOAD.copy();
                loadError.setInternalCode(141);
                loadError.setMessage(loadError.getMessage() + ": " + "传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(loadError.getErrorCode(), loadError.getExtraErrorCode(), loadError.getMessage()));
                return;
            }
            // A new container is made before the request, so getBannerView can return an empty
            // layout until the ad is bound.
            response = new FrameLayout(context);
            AdRequestParam reqOption = new AdRequestParam.Builder()
                    .adslotID(placementId)
                    .adType(3)
                    .adCount(1)
                    .adViewContainer(response)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject response) {
                            LogFactory.getLogger().i(TAG, () -> " onADLoaded");
                            // A null ad in the success callback is reported as load failure with
                            // internal code 143, and the ready flag stays false.
                            if (response == null) {
                                TBError loadError = TBError.ERROR_ADN_LOAD.copy();
                                loadError.setInternalCode(143);
                                loadError.setMessage(loadError.getMessage() + ": " + "加载回调的参数广告对象/列表为空");
                                callLoadFail(new WMAdapterError(loadError.getErrorCode(), loadError.getExtraErrorCode(), loadError.getMessage()));
                                return;
                            }
                            // From here isReady() returns true, even before the listeners below
                            // are attached.
                            adObject = response;
                            isReady = true;
                            adObject.setADStateListener(new IMultiAdObject.ADStateListener() {
                                @Override
                                public void onAdEvent(int type, Bundle bundle) {
                                    LogFactory.getLogger().i(TAG, () -> " eventType = " + type);
                                    // event type 2 reports that the ad was closed
                                    if (type == 2) {
                                        callBannerAdClosed();
                                    }
                                }
                            });
                            // The callback parameter named response hides the field, so
                            // BannerAdAdapter.this.response is needed to bind to the container
                            // rather than to the ad object.
                            adObject.bindView(BannerAdAdapter.this.response, new IMultiAdObject.ADEventListener() {
                                @Override
                                public void onADExposed() {
                                    LogFactory.getLogger().i(TAG, () -> " onADExposed");
                                    callBannerAdShow();
                                }

                                @Override
                                public void onAdClick() {
                                    LogFactory.getLogger().i(TAG, () -> " onAdClick");
                                    callBannerAdClick();
                                }

                                @Override
                                public void onAdFailed(String s) {
                                    LogFactory.getLogger().i(TAG, () -> " onAdFailed:" + s);
                                    // A display failure string goes through
                                    // AdapterProxy.getAdapterError with the show error code, so
                                    // JSON error text is turned into structured fields where
                                    // possible.
                                    callBannerAdShowError(AdapterProxy.getAdapterError(TBError.ERROR_ADN_SHOW.getErrorCode(), s));
                                }
                            });
                            // Video state events are received but ignored for banners.
                            adObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
                                @Override
                                public void onVideoReady() {

                                }

                                @Override
                                public void onVideoStart() {

                                }

                                @Override
                                public void onVideoPause() {

                                }

                                @Override
                                public void onVideoCompleted() {

                                }

                                @Override
                                public void onVideoResume() {

                                }

                                @Override
                                public void onVideoStop() {

                                }
                            });
                            // A price is reported only when getBiddingType() returns 1, and it is
                            // sent before callLoadSuccess. A positive eCPM is converted with
                            // String.valueOf; zero or a negative value is sent as "0".
                            if (getBiddingType() == 1) {
                                String ecpm = "0";
                                if (adObject.getECPM() > 0) {
                                    ecpm = String.valueOf(adObject.getECPM());
                                }
                                callLoadBiddingSuccess(new BidPrice(ecpm));
                            }
                            callLoadSuccess();

                        }

                        @Override
                        public void onAdFailed(String s) {
                            LogFactory.getLogger().i(TAG, () -> " onAdFailed:" + s);
                            // A load failure string is converted the same way, using the load
                            // error code.
                            callLoadFail(AdapterProxy.getAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), s));
                        }
                    }).build();
            // A null request object fails the load through the shared ERROR_ADN_LOAD constant,
            // with no internal code set.
            IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
            if (multiAdRequest != null) {
                multiAdRequest.invokeADV(reqOption);
            } else {
                TBError loadError = TBError.ERROR_ADN_LOAD;
                callLoadFail(new WMAdapterError(loadError.getErrorCode(), loadError.getMessage() + ": " + "multiAdRequest is null"));
            }
        } catch (Throwable throwable) {
            if (LogFactory.getLogger().isDebug())
                throwable.printStackTrace();
            // Any Throwable thrown while building or sending the request fails the load with
            // internal code 142 and the thrown message appended.
            TBError loadError = TBError.ERROR_ADN_LOAD.copy();
            loadError.setInternalCode(142);
            loadError.setMessage(loadError.getMessage() + ": " + "调用三方 load 方法异常崩溃: " + throwable.getMessage());
            callLoadFail(new WMAdapterError(loadError.getErrorCode(), loadError.getExtraErrorCode(), loadError.getMessage()));
        }
    }

    @Override
    public View getBannerView() {
        // Returns the container, not the ad object. It is null before the first load.
        return response;
    }

    /**
     * 判断广告源是否有效
     *
     * @return True为有效，False为无效。
     */
    @Override
    public boolean isReady() {
        // Both conditions are required: an ad must have arrived and no later reload or destroy may
        // have cleared the flag.
        return adObject != null && isReady;
    }

    /**
     * 获取开发者提供的媒体额外参数
     */
    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    /**
     * 竞胜结果回调
     */
    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes the stored ad object, which is null before a successful load or after destroyAd,
        // to the Utils bidding helper together with the result.
        Utils.notifyBiddingResult(adObject, bidResult);
    }

    /**
     * 获取三方广告对象
     */
    @Override
    public Object getChannelObject() {
        // Exposes the SDK's own ad object, or null when no ad is loaded.
        return adObject;
    }
}
