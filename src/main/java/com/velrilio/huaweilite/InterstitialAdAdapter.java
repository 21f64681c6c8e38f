/*
 * Loads and shows an HMS Ads interstitial for the mediation SDK. loadAd reads the placement id and
 * optional video settings from the server map, then builds the InterstitialAd with a listener that
 * forwards click, close, open, failure and load events to the mediation callbacks. It then
 * requests an ad using bidding parameters built by AdapterProxy. showAd displays the ad only when
 * isReady reports it loaded; otherwise, and on any exception, it reports a play error. The single
 * ad field is shared by loading, showing, readiness checks, bidding notification and
 * getChannelObject, and destroyAd clears it.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdAdapter extends WMCustomInterstitialAdapter {
    private static final String TAG = "huaweilite" + ".InterstitialAdAdapter";

    private InterstitialAd interstitialAd;

    private String placementId;

    @Override
    public void loadAd(Context context, Map<String, Object> localMap, Map<String, Object> serverMap) {
        // Every throwable inside this block is caught at the end and reported as a load failure
        // with internal code 142. This includes a non-String placementId, or a non-string video
        // option hitting the CharSequence casts below.
        try {
            /*
             *
             * serverExtra
             * */
            placementId = (String) serverMap.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            // An empty or missing placement id fails the load at once with internal code 141,
            // before any ad object is created.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdId(placementId);//Ad ID
            // Both options are optional. Each is applied only when present and non-empty;
            // otherwise the builder's defaults stand.
            Object autoPlayPolicyObj = serverMap.get("autoPlayPolicy");//视频播放网络策略，取值：WIFI，ALWAYS，NEVER
            Object autoPlayMutedObj = serverMap.get("autoPlayMuted");//视频静音，取值：0/1
            VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
            if (!TextUtils.isEmpty((CharSequence) autoPlayPolicyObj)) {
                LogFactory.getLogger().i(TAG, () -> " autoPlayPolicy:" + autoPlayPolicyObj);
                // Maps the policy name to the value passed to setAutoPlayNetwork: WIFI gives 0,
                // ALWAYS gives 1 and NEVER gives 2. Any other non-empty value keeps 0, the same as
                // WIFI.
                int autoPlayNetType = 0;
                if (autoPlayPolicyObj.equals("WIFI")) {//默认
                    autoPlayNetType = 0;
                } else if (autoPlayPolicyObj.equals("ALWAYS")) {
                    autoPlayNetType = 1;
                } else if (autoPlayPolicyObj.equals("NEVER")) {
                    autoPlayNetType = 2;
                }
                // A final copy is needed because the logging lambda cannot capture the reassigned
                // local.
                int finalAutoPlayNetType = autoPlayNetType;
                LogFactory.getLogger().i(TAG, () -> " autoPlayNetType:" + finalAutoPlayNetType);
                builder.setAutoPlayNetwork(autoPlayNetType);//设置视频广告自动播放配置
            }
            if (!TextUtils.isEmpty((CharSequence) autoPlayMutedObj)) {
                // Only the exact strings "1" and "0" change the muted setting; any other value
                // leaves the builder default.
                if (autoPlayMutedObj.equals("1")) {
                    builder.setStartMuted(true);
                } else if (autoPlayMutedObj.equals("0")) {
                    builder.setStartMuted(false);
                }
            }
            interstitialAd.setVideoConfiguration(builder.build());
            // Click maps to callVideoAdClick, close to callVideoAdClosed, open to callVideoAdShow,
            // and failure to callLoadFail with the raw error code. Impression and leave are only
            // logged.
            interstitialAd.setAdListener(new AdListener() {
                /**
                 * Called when the ad is clicked.
                 */
                @Override
                public void onAdClicked() {
                    LogFactory.getLogger().i(TAG, () -> " onAdClicked()");
                    callVideoAdClick();
                }

                /**
                 * Called when the ad is closed.
                 */
                @Override
                public void onAdClosed() {
                    //当广告关闭时调用。
                    LogFactory.getLogger().i(TAG, () -> " onAdClosed()");
                    callVideoAdClosed();
                }

                /**
                 * Called when an ad fails to be loaded.
                 *
                 * @param errorCode Error code.
                 */
                @Override
                public void onAdFailed(int errorCode) {
                    //当广告加载失败调用。
                    LogFactory.getLogger().i(TAG, () -> " onAdFailed:" + errorCode);
                    callLoadFail(new WMAdapterError(errorCode, "onAdFailed"));
                }

                /**
                 * Called when the ad is loaded.
                 */
                @Override
                public void onAdLoaded() {
                    //当广告加载成功时调用。
                    LogFactory.getLogger().i(TAG, () -> " onAdLoaded()");
                    // Under bidding type 1, the bid price is reported before callLoadSuccess. With
                    // any other bidding type, only load success is reported.
                    if (interstitialAd != null && getBiddingType() == 1) {
                        BiddingInfo mBiddingInfo = interstitialAd.getBiddingInfo();
                        if (mBiddingInfo != null && mBiddingInfo.getPrice() != null) {
                            // The price is multiplied by 100 to express it in hundredths of the
                            // currency unit, as the trailing comment states, and sent with the
                            // ad's currency. For example, a price of 1.5 is sent as "150.0". A
                            // missing price sends "0" with no currency.
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(mBiddingInfo.getPrice() * 100), mBiddingInfo.getCur()));//单位 分
                        }else {
                            callLoadBiddingSuccess(new BidPrice("0")); //单位 分
                        }
                    }
                    callLoadSuccess();
                }

                /**
                 * Called when an ad is opened.
                 */
                @Override
                public void onAdOpened() {
                    //当广告打开时调用。
                    LogFactory.getLogger().i(TAG, () -> " onAdOpened()");
                    callVideoAdShow();
                }

                /**
                 * Called when an ad is displayed.
                 */
                @Override
                public void onAdImpression() {
                    LogFactory.getLogger().i(TAG, () -> " onAdImpression()");
                }

                /**
                 * Called when an ad leaves an app.
                 */
                @Override
                public void onAdLeave() {
                    LogFactory.getLogger().i(TAG, () -> " onAdLeave()");
                }
            });
            // The request parameters carry the bidding type, timeout, floor, floor currency,
            // currency and banned package names.
            AdParam.Builder adParamBuilder = AdapterProxy.createAdParamBuilder(getBiddingType(), placementId, getBidTimeout(), getBidFloor(), getBidFloorCurrency(), getCurrency(), getBanPkgNames());
            AdParam adParam = adParamBuilder
                    .build();
            interstitialAd.loadAd(adParam);
        } catch (Throwable e) {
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
    public void showAd(Activity context, HashMap<String, String> bidInfo, Map<String, Object> localMap) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // Showing requires a non-null ad whose isLoaded is true. Otherwise a not-ready play
            // error is reported and nothing is shown.
            if (isReady()) {
                interstitialAd.show(context);
            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }

            // An exception during show becomes a play error with internal code 163. The code is
            // passed as a string, and the exception message is kept as the internal message.
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; 渠道展示崩溃异常");
            error.setInternalMsg(e.getMessage());
            callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (interstitialAd != null) {
            // Only the reference is dropped here. Afterwards isReady returns false and
            // getChannelObject returns null.
            interstitialAd = null;
        }
    }

    @Override
    public Object getChannelObject() {
        return interstitialAd;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Bidding results are passed on together with the current ad field, which is null before
        // loadAd creates an ad and after destroyAd.
        Utils.notifyBiddingResult(interstitialAd, bidResult);
    }
}
