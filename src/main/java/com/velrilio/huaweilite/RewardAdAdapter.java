/*
 * Bridges the mediation reward-video contract to the HMS RewardAd. loadAd builds and loads one
 * RewardAd, showAd plays it, and destroyAd releases it. The rewardAd field is the shared state:
 * isReady, showAd, getChannelObject and notifyBiddingResult all read whatever loadAd last stored
 * there, so loadAd has to run first. Load results reach the base class from the load listener
 * through callLoadFail, callLoadBiddingSuccess and callLoadSuccess, and playback events come from
 * the status listener through the callVideoAd* callbacks.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.czhj.sdk.common.json.JSONSerializer;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.reward.RewardVerifyConfig;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

public class RewardAdAdapter extends WMCustomRewardAdapter {

    private static final String TAG = "huaweilite." + RewardAdAdapter.class.getSimpleName();
    /**
     * Kept after loadAd so that showAd can log the same placement.
     */
    private String placementId;
    /**
     * Set by loadAd and cleared by destroyAd, so null means nothing is loaded.
     */
    private RewardAd rewardAd;

    @Override
    public void destroyAd() {
        // Releases the SDK ad and nulls the field, so isReady turns false and a later show reports
        // not ready instead of using a destroyed ad.
        super.destroyAd();
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            // The placement id comes from the second map; the first map is only serialized below
            // as reward verification data. A value here that is not a String throws, and the outer
            // catch turns that into a load failure with internal code 142.
            placementId = (String) map1.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            // A null or empty id fails at once with internal code 141, before any SDK object is
            // created.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                int internalCode = 141;
                error.setInternalCode(internalCode);
                String message = error.getMessage();
                message = message + ": " + "传入的渠道代码位等参数为空";
                error.setMessage(message);
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }

            Object autoPlayPolicy = map1.get("autoPlayPolicy");
            Object autoPlayMuted = map1.get("autoPlayMuted");
            VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
            // Only the exact strings WIFI, ALWAYS and NEVER map to network values 0, 1 and 2. Any
            // other non-empty value leaves the builder default, and a value that is not a
            // CharSequence throws into the outer catch.
            if (!TextUtils.isEmpty((CharSequence) autoPlayPolicy)) {
                if (autoPlayPolicy.equals("WIFI")) {
                    builder.setAutoPlayNetwork(0);
                } else if (autoPlayPolicy.equals("ALWAYS")) {
                    builder.setAutoPlayNetwork(1);
                } else if (autoPlayPolicy.equals("NEVER")) {
                    builder.setAutoPlayNetwork(2);
                }
            }

            // Only the string 1 (muted) and the string 0 (unmuted) change the start state; other
            // values keep the builder default.
            if (!TextUtils.isEmpty((CharSequence) autoPlayMuted)) {
                if (autoPlayMuted.equals("1")) {
                    builder.setStartMuted(true);
                } else if (autoPlayMuted.equals("0")) {
                    builder.setStartMuted(false);
                }
            }

            // Each load replaces the field with a fresh RewardAd for this placement. The video
            // configuration is applied before loading, so it takes effect for this request.
            rewardAd = new RewardAd(context, placementId);
            rewardAd.setVideoConfiguration(builder.build());

            RewardVerifyConfig.Builder rewardVerifyBuilder = new RewardVerifyConfig.Builder();
            rewardVerifyBuilder.setUserId(getUserId());
            // A serialization error is swallowed, so the ad still loads without the custom
            // verification data. The user id set above is kept either way.
            try {
                String userData = JSONSerializer.Serialize(map);
                rewardVerifyBuilder.setData(userData);
            } catch (Throwable th) {
            }

            rewardAd.setRewardVerifyConfig(rewardVerifyBuilder.build());
            // AdapterProxy builds the request from the bidding type, bid timeout, floor price,
            // currencies and banned package names.
            AdParam rewardAdParam = AdapterProxy.createAdParamBuilder(this.getBiddingType(), placementId, this.getBidTimeout(), getBidFloor(),
                    getBidFloorCurrency(), getCurrency(), getBanPkgNames()).build();
            rewardAd.loadAd(rewardAdParam, new RewardAdLoadListener() {
                @GlobalApi
                @Override
                public void onRewardAdFailedToLoad(int errorCode) {
                    LogFactory.getLogger().i(TAG, () -> " onAdFailed:" + errorCode);
                    callLoadFail(new WMAdapterError(errorCode, "onAdFailed"));
                }

                @GlobalApi
                @Override
                public void onRewardedLoaded() {
                    LogFactory.getLogger().i(TAG, () -> " onAdsLoaded()");
                    // For bidding type 1 the price is reported before callLoadSuccess. For
                    // example, an SDK price of 1.5 is multiplied by 100 and sent as the string
                    // 150.0 with the SDK currency. A missing info object or price is reported as a
                    // bid of 0.
                    if (rewardAd != null && getBiddingType() == 1) {
                        BiddingInfo biddingInfo = rewardAd.getBiddingInfo();
                        if (biddingInfo != null && biddingInfo.getPrice() != null) {
                            BidPrice price = new BidPrice(String.valueOf(biddingInfo.getPrice() * 100f), biddingInfo.getCur());
                            callLoadBiddingSuccess(price);
                        } else {
                            callLoadBiddingSuccess(new BidPrice("0"));
                        }
                    }
                    // Runs after every successful load, whether bidding or not.
                    callLoadSuccess();
                }
            });
        } catch (Throwable th) {
            if (LogFactory.getLogger().isDebug()) {
                th.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": " + "调用三方 load 方法异常崩溃: " + th.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);

            // isReady needs a loaded ad, so a show before the load callback or after destroyAd
            // yields ERROR_ADN_NOT_READY as a play error.
            if (isReady()) {
                rewardAd.show(activity, new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdClosed() {
                        LogFactory.getLogger().i(TAG, () -> " onAdClosed()");
                        callVideoAdClosed();
                    }

                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        LogFactory.getLogger().i(TAG, () -> " onAdError:" + errorCode + ":" + errorCode);
                        callVideoAdPlayError(new WMAdapterError(errorCode, String.valueOf(errorCode)));
                    }

                    @Override
                    public void onRewardAdOpened() {
                        LogFactory.getLogger().i(TAG, () -> " onAdShown()");
                        callVideoAdShow();
                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        LogFactory.getLogger().i(TAG, () -> " onRewarded()");
                        // When the SDK supplies a Reward, its amount and name go with the reward
                        // callback. A null reward still grants the reward, only without data.
                        if (reward != null) {
                            HashMap<String, Object> json = new HashMap<>();
                            json.put("amount", reward.getAmount());
                            json.put("name", reward.getName());
                            callVideoAdRewardWithData(true, json);
                        } else {
                            callVideoAdReward(true);
                        }
                    }
                });
            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable th) {
            // Any exception while showing becomes a play error carrying internal code 163 as its
            // second field, with the exception message stored as the internal message.
            if (LogFactory.getLogger().isDebug()) {
                th.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; " + "渠道展示崩溃异常");
            error.setInternalMsg(th.getMessage());
            callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        // Returns the raw SDK ad, which is null before loadAd and after destroyAd.
        return rewardAd;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public boolean isReady() {
        return rewardAd != null && rewardAd.isLoaded();
    }


    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes the current ad, possibly null, and the auction result to the shared Utils helper.
        Utils.notifyBiddingResult(rewardAd, bidResult);
    }
}
