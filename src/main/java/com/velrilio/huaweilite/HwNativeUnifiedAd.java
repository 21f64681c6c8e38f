/*
 * Loads one Huawei native ad for the mediation adapter and reports the result to the listener
 * inherited from HwNativeAd. loadAd reads video autoplay options from the remote map and builds a
 * NativeAdLoader with a loaded callback and an event listener, then starts the request. The loaded
 * callback wraps the ad in template or regular ad data, stores it in the shared list and fields,
 * and reports success, with a price in bidding mode. Later calls to destroy, bid notification and
 * pause/resume act on whatever those fields hold, and do nothing before a load succeeds.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

public class HwNativeUnifiedAd extends HwNativeAd {
    private static final String TAG = "huaweilite.HwNativeUnifiedAd";
    /**
     * Kept only so destroyAd can drop it; nothing else reads it after loadAd starts the request.
     */
    private NativeAdLoader adLoader;
    private WMCustomNativeAdData mNativeAdData;
    private NativeAd mNativeAd;

    public HwNativeUnifiedAd(WMCustomNativeAdapter adapter, AdListener listener, boolean isSupportTemplate) {
        super(adapter, listener, isSupportTemplate);
    }

    @Override
    public void loadAd(Context context, String placementId, Map<String, Object> local, Map<String, Object> remote) {
        // Copied into a local so the loaded callback captures this value. With no adapter, the
        // method returns without telling the listener anything.
        WMCustomNativeAdapter adapter = nativeAdapter;
        if (adapter == null) {
            return;
        }
        try {
            // Clears the previous result so a reload cannot report or destroy a stale ad alongside
            // the new one.
            nativeAdDataList.clear();
            mNativeAd = null;
            mNativeAdData = null;
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            // If remote is null this throws, and the catch below reports it as a load failure.
            // Values are compared through String.valueOf, so Integer 1 and the string "1" both
            // match; any other value leaves the builder default.
            Object autoPlayPolicy = remote.get("autoPlayPolicy");
            Object autoPlayMuted = remote.get("autoPlayMuted");
            VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
            if (autoPlayPolicy != null) {
                String autoPlayPolicyStr = String.valueOf(autoPlayPolicy);
                // 0 = Wi-Fi only, 1 = always, 2 = never
                if ("WIFI".equals(autoPlayPolicyStr)) {
                    videoBuilder.setAutoPlayNetwork(0);
                } else if ("ALWAYS".equals(autoPlayPolicyStr)) {
                    videoBuilder.setAutoPlayNetwork(1);
                } else if ("NEVER".equals(autoPlayPolicyStr)) {
                    videoBuilder.setAutoPlayNetwork(2);
                }
            }
            if (autoPlayMuted != null) {
                String muted = String.valueOf(autoPlayMuted);
                if ("1".equals(muted)) {
                    videoBuilder.setStartMuted(true);
                } else if ("0".equals(muted)) {
                    videoBuilder.setStartMuted(false);
                }
            }

            NativeAdConfiguration.Builder nativeAdConfigBuilder = new NativeAdConfiguration.Builder();
            nativeAdConfigBuilder.setVideoConfiguration(videoBuilder.build());
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, placementId);
            builder.setNativeAdOptions(nativeAdConfigBuilder.build());
            // Runs when the request returns an ad. A null ad is reported as a failure with
            // internal code 143 instead of success.
            builder.setNativeAdLoadedListener(nativeAd -> {
                LogFactory.getLogger().i(TAG, () -> "onNativeAdLoaded");
                if (nativeAd == null) {
                    TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                    tbError.setInternalCode(143);
                    tbError.setMessage(tbError.getMessage() + ": 加载回调的参数广告对象/列表为空");
                    if (listener != null) {
                        listener.onNativeAdFailToLoad(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                    }
                    return;
                }

                mNativeAd = nativeAd;
                int creativeType = nativeAd.getCreativeType();
                LogFactory.getLogger().i(TAG, () -> "onNativeAdLoaded creativeType=" + creativeType);
                // creative type 99 is a template ad
                if (creativeType == 99) {
                    mNativeAdData = new HwNativeUnifiedTemplateAdData(nativeAd);
                } else {
                    mNativeAdData = new HwNativeUnifiedAdData(nativeAd);
                }
                nativeAdDataList.add(mNativeAdData);
                // Price stays null unless the adapter's bidding type is 1 and Huawei returns a
                // price. Example: a price of 1.5 is reported as 150.0.
                Float price = null;
                if (adapter != null && adapter.getBiddingType() == 1) {
                    BiddingInfo biddingInfo = nativeAd.getBiddingInfo();
                    if (biddingInfo != null && biddingInfo.getPrice() != null) {
                        price = biddingInfo.getPrice() * 100;
                    }
                }
                if (listener != null) {
                    listener.onNativeAdLoadSuccess(nativeAdDataList, price);
                }

            });
            // Huawei click and failure events. Clicks reach the ad data only after a load has set
            // mNativeAdData; earlier clicks are only logged.
            builder.setAdListener(new com.huawei.hms.ads.AdListener() {
                @Override
                public void onAdClicked() {
                    LogFactory.getLogger().i(TAG, () -> "onAdClicked");
                    if (mNativeAdData != null) {
                        mNativeAdData.callNativeAdClick();
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    LogFactory.getLogger().i(TAG, () -> "onAdFailed: " + errorCode);
                    if (listener != null) {
                        // The Huawei error code is passed through unchanged, with the generic
                        // load-error message.
                        listener.onNativeAdFailToLoad(new WMAdapterError(errorCode, TBError.ERROR_ADN_LOAD.getMessage()));
                    }
                }

                @Override
                public void onAdImpression() {

                }
            });

            adLoader = builder.build();

            // Builds request parameters from the adapter's bidding settings: type, timeout, floor,
            // currencies and banned package names.
            AdParam.Builder paramBuilder = AdapterProxy.createAdParamBuilder(adapter.getBiddingType(),
                    placementId, adapter.getBidTimeout(), adapter.getBidFloor(),
                    adapter.getBidFloorCurrency(), adapter.getCurrency(), adapter.getBanPkgNames());
            // supportTemplate comes from the constructor and lets the request return template
            // creatives, which the loaded callback detects by creative type.
            AdParam adParam = paramBuilder.setSupportTemplate(supportTemplate).build();
            adLoader.loadAd(adParam);
        } catch (Throwable throwable) {
            if (LogFactory.getLogger().isDebug()) {
                throwable.printStackTrace();
            }
            if (listener != null) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(142);
                tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + throwable.getMessage());
                listener.onNativeAdFailToLoad(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
            }
        }
    }

    @Override
    public void destroyAd() {
        if (mNativeAdData != null) {
            mNativeAdData.destroy();
            mNativeAdData = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }
        super.destroyAd();
    }

    @Override
    public Object getChannelObject() {
        // Null before a successful load and after destroyAd.
        return mNativeAd;
    }

    @Override
    public boolean isExpressRender() {
        return false;
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Skipped when no ad has loaded, so a bid result that arrives before loading or after
        // destruction is dropped.
        if (mNativeAd != null && bidResult != null) {
            Utils.notifyBiddingResult(mNativeAd, bidResult);
        }
    }

    @Override
    public void onPause(Activity activity) {
        // Before a load, or after destroyAd, there is no ad data and the pause is ignored;
        // onResume below behaves the same way.
        if (mNativeAdData != null) {
            mNativeAdData.pauseVideo();
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mNativeAdData != null) {
            mNativeAdData.resumeVideo();
        }
    }
}
