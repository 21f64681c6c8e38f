/*
 * Loads native ads for the mediation SDK by delegating to a HwNativeAd helper chosen from the
 * native ad type. Types 0 and 1 both create a HwNativeUnifiedAd with a different boolean flag, and
 * any other value fails the load. The helper reports back through the listener field, which turns
 * its results into a bid price and load success or failure callbacks. Once created, the helper
 * receives bidding results, pause and resume events, and readiness and express-render queries, and
 * destroyAd tears it down.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends WMCustomNativeAdapter {
    private static final String TAG = "huaweilite" + ".NativeAdAdapter";

    private HwNativeAd nativeAd;

    private String placementId;

    @Override
    public void loadAd(Context context, Map<String, Object> localMap, Map<String, Object> serverMap) {
        // Any throwable during load, including a non-String placementId, ends in a load failure
        // with internal code 142.
        try {
            /*
             *
             * serverExtra
             * */
            placementId = (String) serverMap.get("placementId");
            int nativeSubType = getNativeSubType();
            int nativeTemplateType = getNativeAdType();
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId + "; nativeSubType=" + nativeSubType + "; nativeTemplateType=" + nativeTemplateType);
            // An empty placement id fails with internal code 141 before a helper is created.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }

            // Type 0 passes true and type 1 passes false as the third constructor argument; both
            // pass this adapter and the shared listener.
            if (nativeTemplateType == 0) {
                nativeAd = new HwNativeUnifiedAd(this, listener, true);
            } else if (nativeTemplateType == 1) {
                nativeAd = new HwNativeUnifiedAd(this, listener, false);
            } else {
                // Unsupported types fail with internal code 144 and do not assign nativeAd.
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(144);
                error.setMessage(error.getMessage() + ": 下发广告位子类型不支持");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            nativeAd.loadAd(context, placementId, localMap, serverMap);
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

    private HwNativeAd.AdListener listener = new HwNativeAd.AdListener() {
        @Override
        public void onNativeAdLoadSuccess(List<WMCustomNativeAdData> nativeAdDataList, Object price) {
            LogFactory.getLogger().i(TAG, () -> "onNativeAdLoadSuccess: price=" + price);
            // Under bidding type 1, the price is passed on as its string form without scaling, so
            // 250 becomes "250" and a null price becomes "0". The bid is reported before load
            // success.
            if (getBiddingType() == 1) {
                String price1 = price != null ? String.valueOf(price) : "0";
                callLoadBiddingSuccess(new BidPrice(price1));
            }
            callLoadSuccess(nativeAdDataList);
        }

        @Override
        public void onNativeAdFailToLoad(WMAdapterError error) {
            LogFactory.getLogger().i(TAG, () -> "onNativeAdFailToLoad: " + error.toString());
            callLoadFail(error);
        }
    };

    @Override
    public void destroyAd() {
        super.destroyAd();
        // The helper is destroyed before the listener reference is cleared.
        if (nativeAd != null) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
        listener = null;
    }

    @Override
    public Object getChannelObject() {
        // The channel object and media extras come from the helper when one exists, and otherwise
        // from the base class.
        if (nativeAd != null) {
            return nativeAd.getChannelObject();
        }
        return super.getChannelObject();
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        if (nativeAd != null)
            return nativeAd.getMediaExtraOption();

        return super.getMediaExtraOption();
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Any throwable is swallowed, including one from a null bidResult in the log line. Its
        // stack trace is printed only when the logger is in debug mode.
        try {
            LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult: " + bidResult.isWin + ":" + bidResult.winEcpm);
            if (nativeAd == null) {
                return;
            }
            nativeAd.notifyBiddingResult(bidResult);
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // Lifecycle events reach the helper only after the base class has handled them.
        if (nativeAd != null) {
            nativeAd.onPause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (nativeAd != null) {
            nativeAd.onResume(activity);
        }
    }

    @Override
    public boolean isExpressRender() {
        // Both queries return false when no helper has been created.
        return nativeAd != null && nativeAd.isExpressRender();
    }

    @Override
    public boolean isReady() {
        return nativeAd != null && nativeAd.isReady();
    }
}
