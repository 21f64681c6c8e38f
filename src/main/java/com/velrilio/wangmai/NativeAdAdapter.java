/*
 * Chooses a native ad implementation by native ad type, 0 for the template variant and 1 for the
 * API variant, and hands loading to it. One AdListener turns the implementation's results into
 * callLoadFail, callLoadBiddingSuccess and callLoadSuccess. Afterwards readiness, render mode,
 * extra options, bidding results and destruction are all delegated to the stored
 * wmNativeAdAdapter, which is null until loadAd picks a variant and again after destroyAd.
 */
package com.velrilio.wangmai;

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

/**
 * 旺脉-信息流广告
 */
public class NativeAdAdapter extends WMCustomNativeAdapter {

    private static final String TAG = "wangmai." + NativeAdAdapter.class.getSimpleName();
    /**
     * Each delegating method checks this for null, so calls made before a load or after destroy
     * return defaults instead of throwing.
     */
    private WmNativeAd wmNativeAdAdapter;

    public NativeAdAdapter() {
    }

    /**
     * 释放广告资源，销毁其他三方的物料对象实例
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        if (wmNativeAdAdapter != null) {
            wmNativeAdAdapter.destroyAd();
            wmNativeAdAdapter = null;
        }
    }

    /**
     * 返回此广告的自定义附加选项
     *
     * @return 媒体侧可自定义的附属选项
     */
    @Override
    public Map<String, Object> getMediaExtraOption() {
        if (wmNativeAdAdapter != null) {
            return wmNativeAdAdapter.getMediaExtraOption();
        }
        // With no implementation chosen, the base class's options are returned.
        return super.getMediaExtraOption();
    }

    /**
     * 加载物料
     */
    @Override
    public void loadAd(Context activity, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        try {
            //广告代码位 placementId
            String placementId = (String) localExtras.get("placementId");
            // The type is read before the id is checked, so the log line shows both even for an
            // invalid request.
            int nativeAdType = getNativeAdType();
            LogFactory.getLogger().i(TAG,  () -> "loadAd:" + placementId + ":" + nativeAdType);
            // An empty or null id fails with internal code 141 before any implementation is
            // created.
            if (TextUtils.isEmpty(placementId)) {
                //广告代码位 placementId 为空
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(141);
                tbError.setMessage(tbError.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                return;
            }

            WmNativeAd.AdListener adListener = new WmNativeAd.AdListener() {
                @Override
                public void onNativeAdFailToLoad(WMAdapterError error) {
                    LogFactory.getLogger().e(TAG, () -> "onNativeAdFailToLoad: " + error.getMessage());
                    callLoadFail(error);
                }

                @Override
                public void onNativeAdLoadSuccess(List<? extends WMCustomNativeAdData> adData, String price) {
                    LogFactory.getLogger().i(TAG, () -> "onNativeAdLoadSuccess");
                    // With bidding type 1, the price string from the implementation is reported
                    // unchanged and ahead of the success call that carries the ad data.
                    if (getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(price));
                    }
                    callLoadSuccess(adData);
                }
            };

            // Any type other than 0 or 1, for example 2, fails with code 144 and returns, so no
            // implementation is created.
            switch (nativeAdType) {
                case 0:// 旺脉-信息流模板
                    wmNativeAdAdapter = new WmNativeExpressAd(this, adListener);
                    break;
                case 1:// 旺脉-信息流API
                    // Only the API variant also receives the context passed to loadAd.
                    wmNativeAdAdapter = new WmNativeUnifiedAd(this, adListener, activity);
                    break;
                default:
                    LogFactory.getLogger().e(TAG, () -> "not support native ad type: " + nativeAdType);
                    TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                    tbError.setInternalCode(144);
                    tbError.setMessage(tbError.getMessage() + ": 下发广告位子类型不支持");

                    callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                    return;
            }
            // The result comes back asynchronously through adListener, not as a return value.
            wmNativeAdAdapter.loadAd( placementId, serverExtras, localExtras);
        }catch (Throwable throwable) {
            // Any Throwable from the cast, the constructors or the implementation's loadAd becomes
            // load failure code 142.
            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
            tbError.setInternalCode(142);
            tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + throwable.getMessage());
            callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
        }

    }

    /**
     * 是否为模版渲染方式的广告
     */
    @Override
    public boolean isExpressRender() {
        // Reports false until an implementation exists.
        return wmNativeAdAdapter != null && wmNativeAdAdapter.isExpressRender();
    }

    /**
     * 返回广告物料是否准备好
     *
     * @return true : 物料准备好
     * false: 物料还未准备好
     */
    @Override
    public boolean isReady() {
        return wmNativeAdAdapter != null && wmNativeAdAdapter.isReady();
    }

    /**
     * bidding 通知结果回传给广告源
     * @param bidResult 竞价结果
     */
    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // The argument may be null when no implementation was chosen or it has been destroyed.
        AdapterProxy.notifyBiddingResult(wmNativeAdAdapter, bidResult);
    }


}
