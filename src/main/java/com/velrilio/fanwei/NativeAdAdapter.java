/*
 * Adapts the Ptg SDK's native ad to the framework's custom native adapter, in self-render or
 * express mode depending on the framework's native ad type. loadAd requests one ad for the
 * placement and keeps it. It wraps the ad in a single FwNativeAdData and hands that one-item list
 * to callLoadSuccess, reporting a bid price first for bidding slots. The render mode set by the
 * token or load call decides isExpressRender, and the stored ad drives isReady, bidding notices
 * and destroyAd.
 */
package com.velrilio.fanwei;

import android.content.Context;
import android.text.TextUtils;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.ArrayList;
import java.util.Map;

/**
 * 原生广告的广告源实现子类
 */
public class NativeAdAdapter extends WMCustomNativeAdapter {
    private static final String TAG = "fanwei.NativeAdAdapter";

    private String placementId;

    private PtgNativeExpressAd ptgNativeExpressAd;
    /**
     * True when getNativeAdType() returns 1. Set by both getBiddingToken and loadAd and read by
     * isExpressRender, so express rendering is assumed until one of them runs.
     */
    private boolean isSelfRender;

    //返回bidding token
    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> spaceParam, Map<String, Object> adContent) {
        // The mode is computed here too because a token can be requested before any load, and the
        // token request carries the mode.
        isSelfRender = (getNativeAdType() == 1);
        return AdapterProxy.getBiddingToken(adContent, isSelfRender, 2);
    }

    @Override
    public void loadAd(Context context, Map<String, Object> spaceParam, Map<String, Object> adContent) {
        try {
            //获取渠道的虚拟广告位ID等参数
            placementId = (String) adContent.get("placementId");
            // A null or empty id fails with internal code 141 before any SDK call.
            if (TextUtils.isEmpty(placementId)) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(141);
                tbError.setMessage(tbError.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                return;
            }

            // Recomputed on every load so the slot and isExpressRender follow the current native
            // ad type.
            isSelfRender = getNativeAdType() == 1;
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId + ", isSelfRender: " + isSelfRender);

            //创建渠道所需的请求参数对象
            AdSlot mAdSlot = new AdSlot.Builder()
                    .setPtgSlotId(placementId)
                    .setSelfRender(isSelfRender)
                    .build();
            //请求原生广告
            PtgAdSdk.get().loadNativeExpressAd(context, mAdSlot, new PtgAdNative.NativeExpressAdListener() {
                @Override
                public void onError(final AdError error) {
                    LogFactory.getLogger().i(TAG, () -> "onError: " + (error == null ? "null" : (error.getErrorCode() + ":" + error.getMessage())));

                    callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }

                @Override
                public void onNativeExpressAdLoad(PtgNativeExpressAd nativeExpressAd) {
                    LogFactory.getLogger().i(TAG, () -> "onNativeExpressAdLoad");
                    // A null ad in the success callback counts as a load failure with internal
                    // code 143.
                    if (nativeExpressAd == null) {
                        TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                        tbError.setInternalCode(143);
                        tbError.setMessage(tbError.getMessage() + ": 加载回调的参数广告对象/列表为空");
                        callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                        return;
                    }
                    ptgNativeExpressAd = nativeExpressAd;

                    // Holds exactly one wrapper, built from the stored ad and the context passed
                    // to loadAd.
                    ArrayList wmNativeAdDataList = new ArrayList<>();
                    wmNativeAdDataList.add(new FwNativeAdData(ptgNativeExpressAd, context));
                    //如果是竞价广告，这里需要调用父类的bidding成功竞价返回，并且需要获取价格
                    if (getBiddingType() == 1) {
                        long ecpm = 0L;
                        if (ptgNativeExpressAd != null) {
                            ecpm = ptgNativeExpressAd.getEcpm();
                        }
                        // The SDK's ecpm is passed as its decimal string, so 820 becomes the bid
                        // "820"; the bid is reported before the load success.
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                    }
                    callLoadSuccess(wmNativeAdDataList);
                }
            });
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            // Any throw while building the slot or calling the SDK becomes a load failure with
            // internal code 142 and the exception message appended.
            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
            tbError.setInternalCode(142);
            tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + e.getMessage());
            callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
        }
    }

    @Override
    public boolean isExpressRender() {
        // Express is the opposite of self-render, so a native ad type of 1 gives false here.
        return !isSelfRender;
    }

    @Override
    public boolean isReady() {
        //判断当前的广告对象是否就绪
        return ptgNativeExpressAd != null && ptgNativeExpressAd.isReady();
    }

    //bidding通知
    @Override
    public void notifyBiddingResult(WMBidResult wmBidResult) {
        // Forwards the auction outcome with the stored ad, which is null if nothing has loaded or
        // it was destroyed.
        AdapterProxy.handleBiddingResult(wmBidResult, ptgNativeExpressAd);
    }

    //广告销毁
    @Override
    public void destroyAd() {
        // Parent teardown runs first, then the SDK ad is destroyed and dropped, so isReady then
        // returns false and a repeated call skips the SDK.
        super.destroyAd();
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.destroy();
            ptgNativeExpressAd = null;
        }
    }
}
