/*
 * Connects a native ad network to the framework's custom native adapter. At load time it picks a
 * draw-video wrapper or a general native wrapper and acts as that wrapper's AdListener. The
 * wrapper receives this object twice, as its adapter and as its listener. It reports results back
 * through onNativeAdLoadSuccess or onNativeAdFailToLoad, which pass them on to callLoadSuccess and
 * callLoadFail. Other overrides delegate to the stored wrapper and fall back to the parent's value
 * or false while it is null.
 */
package com.velrilio.octopus;

import android.content.Context;

import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends WMCustomNativeAdapter implements OpNativeAd.AdListener {

    private static final String TAG = "octopus.NativeAdAdapter";
    private String placementId;
    private OpNativeAd nativeAd;

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Setting the field to null after destroying it makes later calls to isReady,
        // isExpressRender, getChannelObject and getMediaExtraOption take their null branches
        // instead of reaching a destroyed wrapper.
        if (nativeAd != null) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
    }

    @Override
    public Object getChannelObject() {
        return nativeAd != null ? nativeAd.getChannelObject() : super.getChannelObject();
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        if (nativeAd != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("request_id", nativeAd.getRequestId());
            return data;
        }
        return super.getMediaExtraOption();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            placementId = (String)localExtra.get("placementId");
            // Subtype 2 selects the draw-video wrapper and every other subtype uses the general
            // wrapper. The general wrapper's third argument is true only when the native ad type
            // is 0.
            int nativeSubType = getNativeSubType();
            int nativeAdType = getNativeAdType();
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId+"; "+nativeSubType+"; "+nativeAdType);
            if (nativeSubType == 2) { //draw 视频
                nativeAd = new OpNativeAdDraw(this, this);
            }else{
                nativeAd = new OpNativeAdImpl(this, this, nativeAdType == 0);
            }
            nativeAd.loadAd(context, placementId, serverExtra, localExtra);
        }catch (Throwable throwable){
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
    public void onNativeAdFailToLoad(WMAdapterError wmAdapterError) {
        LogFactory.getLogger().i(TAG, () -> "onNativeAdFailToLoad:"+wmAdapterError.toString());
        callLoadFail(wmAdapterError);
    }

    @Override
    public void onNativeAdLoadSuccess(List<WMCustomNativeAdData> nativeAdDataList, Object price) {
        LogFactory.getLogger().i(TAG, () -> "onNativeAdLoadSuccess:"+price);
        // In bidding type 1 the bid price is sent before load success. A null price becomes "0"
        // and anything else its string form, so an Integer 150 becomes "150".
        if(getBiddingType() == 1){
            String ePrice = price != null ? String.valueOf(price) : "0";
            callLoadBiddingSuccess(new BidPrice(ePrice));
        }
        callLoadSuccess(nativeAdDataList);
    }

    @Override
    public boolean isExpressRender() {
        return nativeAd != null && nativeAd.isExpressRender();
    }

    @Override
    public boolean isReady() {
        return nativeAd != null && nativeAd.isReady();
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        Utils.notifyBiddingResult(nativeAd,bidResult);
    }
}
