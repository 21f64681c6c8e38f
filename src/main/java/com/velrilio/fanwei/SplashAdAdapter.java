/*
 * Adapts a splash ad from the channel SDK to the mediation base class. loadAd requests a splash
 * with only the placement id and stores the returned ad. When bidding it reports the ad's eCPM,
 * then it signals load success; errors, a null ad and the channel's load timeout all become load
 * failures. showAd renders the stored ad into the given container and attaches a listener that
 * forwards show, click and close events; both the timer running out and a user skip count as a
 * close. destroyAd releases the ad, and isReady, getChannelObject and notifyBiddingResult read the
 * same field.
 */
package com.velrilio.fanwei;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

/**
 * 开屏广告适配器
 */
public class SplashAdAdapter extends WMCustomSplashAdapter {
    private static final String TAG = "fanwei.SplashAdAdapter";
    /**
     * Holds the loaded ad from onSplashAdLoad until destroyAd; showAd only proceeds while it is
     * non-null and ready.
     */
    private PtgSplashAd ptgSplashAd;
    private String placementId;

    @Override
    public void destroyAd() {
        // Release order matches the reward adapter: the base class first, then the channel ad,
        // then the field is nulled.
        super.destroyAd();
        if (ptgSplashAd != null) {
            ptgSplashAd.destroy();
            ptgSplashAd= null;
        }

    }


    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // 渠道所需的广告位等参数
            placementId = (String) serverExtra.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: "+placementId);
            // A null or empty id fails with internal code 141 before any SDK call.
            if (TextUtils.isEmpty(placementId)) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(141);
                tbError.setMessage(tbError.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                return;
            }

            // Unlike the reward adapter, no user id or media extra is set on this slot.
            AdSlot adSlot = new AdSlot.Builder()
                    .setPtgSlotId(placementId)
                    .build();
            PtgAdSdk.get().loadSplashAd(context, adSlot, new PtgAdNative.SplashAdListener() {
                @Override
                public void onError(AdError adError) {
                    LogFactory.getLogger().i(TAG, () -> "onError: " + (adError == null ? "null" : adError.getErrorCode() + ":" + adError.getMessage()));
                    callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getMessage()));
                }

                @Override
                public void onSplashAdLoad(PtgSplashAd splashAd) {
                    LogFactory.getLogger().i(TAG, () -> "onSplashAdLoad" );
                    // A null splash object is a load failure with internal code 143.
                    if (splashAd == null) {
                        TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                        tbError.setInternalCode(143);
                        tbError.setMessage(tbError.getMessage() + ": 加载回调的参数广告对象/列表为空");
                        callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                        return;
                    }
                    ptgSplashAd = splashAd;
                    // 判断是否为竞价广告
                    if (getBiddingType() == 1) {
                        // The eCPM is reported as its decimal string, for example 800 becomes
                        // "800", before callLoadSuccess.
                        long price = ptgSplashAd.getEcpm();
                        // 竞价价格
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                    }
                    // 告知SDK广告加载成功
                    callLoadSuccess();
                }

                @Override
                public void onTimeout() {
                    //开屏广告加载超时回调
                    LogFactory.getLogger().i(TAG, () -> "onTimeout" );
                    // The timeout uses the load error code directly, without copy(), together with
                    // a fixed English message and no internal code.
                    callLoadFail(new WMAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), "splash ad load timeout"));
                }
            });
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
            tbError.setInternalCode(142);
            tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + e.getMessage());
            callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
        }
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Delegates with the flag false and the value 1, where the reward adapter passes 5.
        return AdapterProxy.getBiddingToken(serverExtra, false, 1);
    }

    @Override
    public void showAd(ViewGroup container, Map<String, Object> serverExtra) {
          try {
            LogFactory.getLogger().i(TAG, () -> "showAd: "+placementId);
            // Both a missing ad and a channel ad that reports not ready lead to
            // callSplashAdShowError rather than a show attempt.
            if (isReady()) {
                ptgSplashAd.showAd(container);
                // The interaction listener is set on every showAd call, right after rendering into
                // the container.
                ptgSplashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogFactory.getLogger().i(TAG, () -> "onAdShow" );
                        callSplashAdShow();
                    }

                    @Override
                    public void onAdClicked() {
                        LogFactory.getLogger().i(TAG, () -> "onAdClicked" );
                        callSplashAdClick();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Whether the timer runs out or the user skips, the base class receives
                        // the same closed event.
                        LogFactory.getLogger().i(TAG, () -> "onAdTimeOver" );
                        callSplashAdClosed();
                    }

                    @Override
                    public void onAdSkip() {
                        LogFactory.getLogger().i(TAG, () -> "onAdSkip" );
                        callSplashAdClosed();
                    }

                    @Override
                    public void onRenderError(AdError adError) {
                        LogFactory.getLogger().i(TAG, () -> "onRenderError: " + (adError == null ? "null" : adError.getErrorCode() + ":" + adError.getMessage()));
                        callSplashAdShowError(new WMAdapterError(adError.getErrorCode(), adError.getMessage()));
                    }

                    // A successful render and a dismiss are only logged; exposure is reported from
                    // onAdShow.
                    @Override
                    public void onRenderSuccess() {
                        LogFactory.getLogger().i(TAG, () -> "onRenderSuccess" );
                    }

                    @Override
                    public void onDismiss(int i) {
                        LogFactory.getLogger().i(TAG, () -> "onDismiss: "+i );
                    }
                });
            } else {
                LogFactory.getLogger().i(TAG, () -> "showAd: ad is not ready");
                TBError tbError = TBError.ERROR_ADN_NOT_READY.copy();
                callSplashAdShowError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
            }
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
            tbError.setInternalCode(163);
            tbError.setMessage(tbError.getMessage() + "; 渠道展示崩溃异常");
            tbError.setInternalMsg(e.getMessage());
            // A thrown exception reports internal code 163 as a string, with the exception message
            // kept as the internal message.
            callSplashAdShowError(new WMAdapterError(tbError.getErrorCode(), String.valueOf(tbError.getInternalCode()), tbError.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        return ptgSplashAd;
    }

    @Override
    public boolean isReady() {
        return ptgSplashAd != null && ptgSplashAd.isReady();
    }

    @Override
    public void notifyBiddingResult(WMBidResult wmBidResult) {
        // 竞价结果通知，wmBidResult为竞胜、竞败结果
        AdapterProxy.handleBiddingResult(wmBidResult, ptgSplashAd);
    }

}
