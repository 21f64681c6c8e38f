/*
 * Loads native ads from the third-party SDK for the mediation framework and wraps each result for
 * it. loadAd reads the placement id and builds a request with ad type 3, a count of 1 and an extra
 * bundle. The load listener then picks a wrapper from getNativeAdType(): 0 gives QMExpressAdData,
 * 1 gives QMUnifiedAdData, and any other value fails. The wrapper is added to nativeAdDataList,
 * which loadAd clears and isReady tests. The raw ad object is kept for destroyAd and for bidding
 * results.
 */
package com.velrilio.qumeng;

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
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends WMCustomNativeAdapter {
    private static final String TAG = "qumeng.NativeAdAdapter";
    private String placementId;
    private IMultiAdObject adObject; // 三方广告的对象

    /**
     * Cleared at the start of each loadAd and filled by the load callback; this list is what
     * callLoadSuccess receives.
     */
    private List<WMCustomNativeAdData> nativeAdDataList = new ArrayList<>();

    @Override
    public void destroyAd() {
        // Only the raw SDK object is released; nativeAdDataList is not cleared here, so isReady
        // keeps its value until the next loadAd.
        super.destroyAd();
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
    }

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> localExtras) {
        try {
            // Cleared first so isReady is false while the new request is pending.
            nativeAdDataList.clear();
            placementId = (String) localExtras.get("placementId");
            // Both values are final because the load listener reads nativeType later;
            // nativeTemplateType is only logged.
            final int nativeTemplateType = getNativeSubType();
            final int nativeType = getNativeAdType();
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId + "; " + nativeTemplateType + "; " + nativeType);
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            //use_player_texture_view 为 1 时采用 TextureView 播放
            Bundle bundle = new Bundle();
            bundle.putInt("use_player_texture_view", 1);
            AdRequestParam adRequestParam = new AdRequestParam.Builder()
                    .adslotID(placementId)
                    .adType(3)
                    .adCount(1)
                    .extraBundle(bundle)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {

                        @Override
                        public void onADLoaded(IMultiAdObject iMultiAdObject) {
                            LogFactory.getLogger().i(TAG, () -> String.valueOf(nativeType));
                            // A null result fails with internal code 143 before anything is
                            // stored.
                            if (iMultiAdObject == null) {
                                TBError error = TBError.ERROR_ADN_LOAD.copy();
                                error.setInternalCode(143);
                                error.setMessage(error.getMessage() + ": 加载回调的参数广告对象/列表为空");
                                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                                return;
                            }
                            adObject = iMultiAdObject;
                            WMCustomNativeAdData nativeAdData;
                            // Type 0 uses the express wrapper, which matches isExpressRender, and
                            // type 1 the unified one. Any other type fails with internal code 144
                            // and adds nothing to the list, though adObject is already set.
                            if (nativeType == 0) {
                                nativeAdData = new QMExpressAdData(context, adObject);
                            } else if (nativeType == 1) {
                                nativeAdData = new QMUnifiedAdData(context, adObject);
                            } else {
                                TBError error = TBError.ERROR_ADN_LOAD.copy();
                                error.setInternalCode(144);
                                error.setMessage(error.getMessage() + ": 下发广告位子类型不支持");
                                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                                return;
                            }
                            nativeAdDataList.add(nativeAdData);
                            // In bidding mode an eCPM of zero or below is sent as "0", and the
                            // price is reported before callLoadSuccess.
                            if (getBiddingType() == 1) {
                                String price = adObject.getECPM() > 0 ? String.valueOf(adObject.getECPM()) : String.valueOf("0");
                                BidPrice bidPrice = new BidPrice(price);
                                callLoadBiddingSuccess(bidPrice);
                            }
                            callLoadSuccess(nativeAdDataList);
                        }

                        @Override
                        public void onAdFailed(String message) {
                            LogFactory.getLogger().i(TAG, () -> message);
                            // AdapterProxy wraps the SDK message under the generic load error
                            // code.
                            callLoadFail(AdapterProxy.getAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), message));
                        }
                    })
                    .build();

            IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
            // A null request object fails the load without an internal code.
            if (multiAdRequest != null) {
                multiAdRequest.invokeADV(adRequestParam);
            } else {
                TBError error = TBError.ERROR_ADN_LOAD;
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage() + ": multiAdRequest is null"));
            }
        }  catch (Throwable e) {
            // Any exception during setup, including a missing extras map or a non-String
            // placementId, fails the load with internal code 142.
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
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public boolean isExpressRender() {
        // True exactly when getNativeAdType() is 0, the case in which onADLoaded builds
        // QMExpressAdData.
        return getNativeAdType() == 0;
    }

    @Override
    public boolean isReady() {
        // True once a wrapper has been added, until the next loadAd clears the list.
        return !nativeAdDataList.isEmpty();
    }

    @Override
    public void notifyBiddingResult(WMBidResult result) {
        // Passes the current ad object to Utils; it is null if no load has stored one.
        Utils.notifyBiddingResult(adObject, result);
    }
}
