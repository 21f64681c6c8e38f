/*
 * Connects the mediation framework's custom interstitial adapter to one of two ad wrappers, chosen
 * on each load from the interstitial subtype the framework reports. loadAd creates the wrapper,
 * stores it in a field and hands the load to it. The remaining overrides then delegate to that
 * same field. Load and show failures, including any Throwable thrown inside the wrapper, are
 * reported through callLoadFail or callVideoAdPlayError with an error built from a TBError
 * template, and the exception itself is not passed on.
 */
package com.velrilio.octopus;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdAdapter extends WMCustomInterstitialAdapter {

    private static final String TAG = "octopus.InterstitialAdAdapter";
    /**
     * Null until a loadAd call reaches a supported subtype; only loadAd assigns it.
     */
    private OpInterstitialAd opInterstitialAd;
    private String placementId;

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (opInterstitialAd != null) {
            opInterstitialAd.destroy();
        }
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        // Once a wrapper exists, returns a new map holding only its request id, not the parent's
        // extras. The wrappers shown return an empty string when their network ad was never
        // created.
        if (opInterstitialAd != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("request_id", opInterstitialAd.getRequestId());
            return data;
        }
        return super.getMediaExtraOption();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // The placement id comes from localExtra, not serverExtra. A non-String value throws
            // ClassCastException, which the catch below reports as internal code 142.
            placementId = (String) localExtra.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);

            // Subtype 1 selects the full-screen video wrapper and 0 or 2 the plain interstitial
            // wrapper. Any other value, for example 3, fails the load with internal code 144 and
            // returns before any network load starts.
            int interstitialAdType = getInterstitialAdType();
            if (interstitialAdType == 1) { //全屏视频
                opInterstitialAd = new OpFullScreenVideoAd(this);
            }else if (interstitialAdType == 0 || interstitialAdType == 2) {
                opInterstitialAd = new OpInterstitialAdImpl(this);
            }else{
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(144);
                error.setMessage(error.getMessage() + ": 下发广告位子类型不支持");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            opInterstitialAd.loadAd(context, placementId, serverExtra, localExtra);
        } catch (Throwable throwable) {
            if (LogFactory.getLogger().isDebug()) {
                throwable.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": 调用三方 load 方法异常崩溃: " + throwable.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> mScene, Map<String, Object> serverExtra) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // isReady covers both a missing wrapper and a wrapper that is not ready. In either
            // case the framework gets ERROR_ADN_NOT_READY through the play-error callback and the
            // wrapper is not called.
            if (isReady()) {
                opInterstitialAd.showAd(activity, mScene, serverExtra);
            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable throwable) {
            if (LogFactory.getLogger().isDebug()) {
                throwable.printStackTrace();
            }
            // Unlike the load path, this passes internal code 163 as a string in the second
            // argument of WMAdapterError, and puts the exception message into the internal
            // message.
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; 渠道展示崩溃异常");
            error.setInternalMsg(throwable.getMessage());
            callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        return opInterstitialAd.getChannelObject();
    }

    @Override
    public boolean isReady() {
        // False before any load and while no wrapper exists, so showAd never reaches a null
        // wrapper.
        return opInterstitialAd != null && opInterstitialAd.isReady();
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes the current wrapper as it stands to Utils. It is null if no load has created one.
        Utils.notifyBiddingResult(opInterstitialAd, bidResult);
    }
}
