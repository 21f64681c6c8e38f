/*
 * Adapts a third-party express banner to the host mediation banner contract. loadAd reads
 * placementId and a width and height from the extras, builds an AdSlot and asks PtgAdSdk to load
 * it. The load listener stores the returned ad, attaches an interaction listener and calls
 * render(). Render success then captures the ad view into bannerView and reports load success. The
 * two fields written in those callbacks are what getBannerView, isReady, getChannelObject and
 * notifyBiddingResult read later, and destroyAd clears them.
 */
package com.velrilio.fanwei;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.NumberUtils;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

/**
 * 三方横幅广告
 */
public class BannerAdAdapter extends WMCustomBannerAdapter {

    private static final String TAG = "fanwei.BannerAdAdapter";

    /**
     * Set in onNativeExpressAdLoad and cleared in destroyAd; while it is null isReady is false and
     * notifyBiddingResult passes null on.
     */
    private PtgNativeExpressAd ptgNativeExpressAd;
    /**
     * Assigned only in onRenderSuccess from getExpressAdView, so it stays null until rendering
     * finishes, or if that call returns null.
     */
    private View bannerView;
    private String placementId;

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Nulling each field after release makes a second destroyAd call skip it and makes isReady
        // return false.
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.destroy();
            ptgNativeExpressAd = null;
        }
        if (bannerView != null) {
            bannerView.destroyDrawingCache();
            bannerView = null;
        }
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, final Map<String, Object> serverExtra) {
        try {
            // A missing key gives null and fails the empty check below; a non-String value throws
            // ClassCastException and is handled by the outer catch as internal code 142.
            placementId = (String) serverExtra.get("placementId");

            // A null or empty slot id is reported as a load failure with internal code 141, and no
            // request is made.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }

            // Both stay 0 when localExtra is null, because the server adSize fallback is only
            // reached inside the block below.
            float expressViewWidth = 0;
            float expressViewHeight = 0;
            if (localExtra != null) {
                try {
                    Object width = localExtra.get("ad_key_width");
                    // The (int) cast requires an Integer value; any other type throws into the
                    // catch below and leaves the size at 0. A value of 300 becomes 300.0f.
                    expressViewWidth = (width != null && (int) width != 0) ? Float.parseFloat(String.valueOf(width)) : 0.0f;
                    Object height = localExtra.get("ad_key_height");
                    expressViewHeight = (height != null && (int) height != 0) ? Float.parseFloat(String.valueOf(height)) : 0.0f;

                    // fall back to the server-side "WxH" size when the local size is incomplete
                    if (expressViewWidth == 0 || expressViewHeight == 0) {
                        // With adSize "320x50", indexOf("x") is 3, so substring(0, 3) gives 320
                        // and substring(4) gives 50. A null adSize or one without an x throws and
                        // is swallowed below, keeping whatever was assigned before the throw.
                        String adSize = (String) serverExtra.get("adSize");
                        expressViewWidth = NumberUtils.parseInt(adSize.substring(0, adSize.indexOf("x"))).intValue();
                        expressViewHeight = NumberUtils.parseInt(adSize.substring(adSize.indexOf("x") + 1)).intValue();
                    }
                } catch (Exception e) {
                    if (LogFactory.getLogger().isDebug()){
                        e.printStackTrace();
                    }
                }
            }
            // Effectively final copies are needed because the logging lambda cannot capture the
            // reassigned locals.
            float finalExpressViewWidth = expressViewWidth;
            float finalExpressViewHeight = expressViewHeight;
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId + ":" + finalExpressViewWidth + ":" + finalExpressViewHeight);

            AdSlot adSlot = new AdSlot.Builder()
                    .setPtgSlotId(placementId)
                    .setExpressViewAcceptedDpSize(expressViewWidth, expressViewHeight)
                    .build();

            // Loading is asynchronous: the outcome arrives through this listener, and success is
            // reported only after the separate render step below completes.
            PtgAdSdk.get().loadBannerExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
                @Override
                public void onError(AdError error) {
                    LogFactory.getLogger().i(TAG, () -> "onError: " + (error == null ? "null" : error.getErrorCode() + ":" + error.getMessage()));
                    callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }

                @Override
                public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                    LogFactory.getLogger().i(TAG, () -> "onNativeExpressAdLoad");

                    // A null ad in the success callback is turned into a load failure with
                    // internal code 143.
                    if (ad == null) {
                        TBError error = TBError.ERROR_ADN_LOAD.copy();
                        error.setInternalCode(143);
                        error.setMessage(error.getMessage() + ": 加载回调的参数广告对象/列表为空");
                        callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                        return;
                    }

                    // The ad is stored before render() is called so that onRenderSuccess can read
                    // it back through this field.
                    ptgNativeExpressAd = ad;
                    ptgNativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogFactory.getLogger().i(TAG, () -> "onAdClicked");
                            callBannerAdClick();
                        }

                        @Override
                        public void onAdDismiss() {
                            LogFactory.getLogger().i(TAG, () -> "onAdDismiss");
                            callBannerAdClosed();
                        }

                        @Override
                        public void onAdShow() {
                            LogFactory.getLogger().i(TAG, () -> "onAdShow");
                            callBannerAdShow();
                        }

                        @Override
                        public void onRenderFail(AdError error) {
                            LogFactory.getLogger().i(TAG, () -> "onRenderFail: " + (error == null ? "null" : error.getErrorCode() + ":" + error.getMessage()));
                            // A render failure is reported as a load failure, because load success
                            // is only signalled after rendering.
                            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                        }

                        @Override
                        public void onRenderSuccess(View view) {
                            LogFactory.getLogger().i(TAG, () -> "onRenderSuccess");
                            // The view is taken from the stored ad rather than from the callback
                            // argument.
                            bannerView = ptgNativeExpressAd.getExpressAdView();
                            if (bannerView != null) {
                                // Detaching from any previous parent lets the host add the view to
                                // its own container, since Android throws IllegalStateException
                                // when adding a view that already has a parent. removeAllViews
                                // clears every child of that parent, not only the banner.
                                ViewParent viewParent = bannerView.getParent();
                                if (viewParent instanceof ViewGroup) {
                                    ((ViewGroup) viewParent).removeAllViews();
                                }
                            }

                            // When getBiddingType() returns 1, the ad's eCPM is reported as the
                            // bid price before the load success call; an eCPM of 150 becomes the
                            // string "150".
                            if (ptgNativeExpressAd != null && getBiddingType() == 1) {
                                long ecpm = ptgNativeExpressAd.getEcpm();
                                callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                            }
                            callLoadSuccess();
                        }
                    });
                    // Rendering starts only after the interaction listener is set, so the render
                    // callbacks above are in place when they fire.
                    ptgNativeExpressAd.render();
                }
            });
        } catch (Throwable th) {
            if (LogFactory.getLogger().isDebug()){
                th.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": 调用三方 load 方法异常崩溃: " + th.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Token building is delegated to AdapterProxy with serverExtra and the fixed arguments
        // false and 3.
        return AdapterProxy.getBiddingToken(serverExtra, false, 3);
    }

    @Override
    public Object getChannelObject() {
        // Returns the raw SDK ad, which is null before load or after destroyAd.
        return ptgNativeExpressAd;
    }

    @Override
    public boolean isReady() {
        // Ready only after a load and a render that produced a view.
        return ptgNativeExpressAd != null && bannerView != null;
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Forwards the bid outcome together with the current ad, which is null if no ad was loaded
        // or it was already destroyed.
        AdapterProxy.handleBiddingResult(bidResult, ptgNativeExpressAd);
    }

}
