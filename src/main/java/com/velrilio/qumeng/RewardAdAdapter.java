/*
 * Loads and shows a reward video through the ad SDK for the framework's reward-ad adapter base
 * class. loadAd builds a request for the slot ID taken from the second parameter map, stores the
 * returned ad object and marks it ready. When the adapter is in bidding mode, it reports a bid
 * price first. showAd then plays the ad once and forwards each playback event to the base class.
 * The ad object and ready flag are shared, so showAd only works after a successful load, and
 * destroyAd clears both.
 */
package com.velrilio.qumeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RewardAdAdapter extends WMCustomRewardAdapter {
    private static final String TAG = "qumeng.RewardAdAdapter";
    /**
     * Set only by a successful load callback and cleared by destroyAd.
     */
    private IMultiAdObject adObject;
    /**
     * Differs from the isReady() method, which also needs a non-null ad object. showAd clears this
     * flag so each loaded ad plays once.
     */
    private boolean isReady = false;

    private String placementId;

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            // Cleared first so an older ad is not reported ready while the new request is pending.
            isReady = false;
            // The slot ID comes from the second map. A non-String value throws ClassCastException,
            // which the catch below reports with internal code 142.
            placementId = (String) map1.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            // A missing or empty ID fails at once with internal code 141, and no request is made.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            final Bundle bundle = new Bundle();
            // Sent as extra request data together with ad type 4.
            bundle.putInt("fullscreen", 1);
            AdRequestParam param = new AdRequestParam.Builder()
                    .adslotID(placementId)
                    .adType(4)
                    .extraBundle(bundle)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject iMultiAdObject) {
                            LogFactory.getLogger().i(TAG, () -> " onADLoaded");
                            // A null ad object in the load callback is reported as a failure with
                            // internal code 143.
                            if (iMultiAdObject == null) {
                                TBError error = TBError.ERROR_ADN_LOAD.copy();
                                error.setInternalCode(143);
                                error.setMessage(error.getMessage() + ": 加载回调的参数广告对象/列表为空");
                                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                                return;
                            }
                            adObject = iMultiAdObject;
                            isReady = true;
                            // In bidding type 1 the price is reported before load success. A
                            // non-positive ECPM is sent as "0", so 250 becomes "250" and -1
                            // becomes "0".
                            if (getBiddingType() == 1) {
                                String ecpm = adObject.getECPM() > 0 ? String.valueOf(adObject.getECPM()) : "0";
                                callLoadBiddingSuccess(new BidPrice(ecpm));
                            }
                            callLoadSuccess();
                        }

                        @Override
                        public void onAdFailed(String s) {
                            LogFactory.getLogger().i(TAG, () -> " onAdFailed " + s);
                            // AdapterProxy turns the SDK failure text into an adapter error using
                            // the generic load error code.
                            WMAdapterError error = AdapterProxy.getAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), s);
                            callLoadFail(error);
                        }
                    }).build();
            IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
            // Without a request object the load fails at once instead of waiting for a callback.
            if (multiAdRequest != null) {
                multiAdRequest.invokeADV(param);
            } else {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage() + ": multiAdRequest is null"));
            }
        } catch (Throwable e) {
            // Any exception thrown while building or sending the request ends here and is reported
            // with internal code 142. The stack trace prints only with debug logging.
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
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            if (isReady()) {
                // Cleared before showing, so a second showAd on the same ad takes the not-ready
                // branch.
                isReady = false;
                adObject.showRewardVideo(activity, new AdRequestParam.ADRewardVideoListener() {
                    @Override
                    public void onReward(Bundle bundle) {
                        LogFactory.getLogger().i(TAG, () -> "onReward: " + (bundle == null ? "null" : bundle));
                        // Non-null bundle values are copied into a map for the reward callback and
                        // null values are dropped. A null bundle grants the reward without data.
                        if (bundle != null) {
                            Map<String, Object> rewardData = new HashMap<>();
                            Set<String> keySet = bundle.keySet();
                            for (String key : keySet) {
                                Object object = bundle.get(key);
                                if (object != null) {
                                    rewardData.put(key, object);
                                }
                            }
                            callVideoAdRewardWithData(true, rewardData);
                        } else {
                            callVideoAdReward(true);
                        }
                    }

                    @Override
                    public void onAdShow(Bundle bundle) {
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdClose(Bundle bundle) {
                        callVideoAdClosed();
                    }

                    @Override
                    public void onAdClick(Bundle bundle) {
                        callVideoAdClick();
                    }

                    @Override
                    public void onVideoComplete(Bundle bundle) {
                        callVideoAdPlayComplete();
                    }

                    @Override
                    public void onVideoError(Bundle bundle) {
                        // The bundle is not read, so every playback error reports the same show
                        // error code.
                        callVideoAdPlayError(new WMAdapterError(TBError.ERROR_ADN_SHOW.getErrorCode(), "qm onVideoError"));
                    }

                    @Override
                    public void onSkippedVideo(Bundle bundle) {
                        callVideoAdSkipped();
                    }
                });
            } else {
                // Reached before a successful load, after a show or after destroyAd. It reports a
                // not-ready error through the play-error callback.
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }

        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            // An exception during show reports internal code 163, passed as a string in the second
            // argument, and stores the exception text as the internal message.
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; 渠道展示崩溃异常");
            error.setInternalMsg(e.getMessage());
            callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        // After the first call the object is gone, so later calls only clear the flag again.
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        isReady = false;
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
        return adObject != null && isReady;
    }

    @Override
    public void notifyBiddingResult(WMBidResult wmBidResult) {
        // Passes the current ad object to Utils; it is null before a load or after destroyAd.
        Utils.notifyBiddingResult(adObject, wmBidResult);
    }
}
