/*
 * Adapts the wangmai self-rendered native ad to the same mediation contract. loadAd builds a
 * WMAdSlot holding only the slot id and creates a WMAdNativePot with a listener. When the SDK
 * presents a response, it is wrapped together with the stored Context in a WmNativeUnifiedAdData,
 * added to nativeAdDataList and reported with the eCPM. A null response or no fill is reported as
 * a load failure. Exposure and click callbacks go to the latest data object, and destroyAd drops
 * the listener and Context and destroys the SDK and data objects.
 */
package com.velrilio.wangmai;

import android.content.Context;
import android.os.Bundle;

import com.wangmai.appsdkdex.ads.WMAdNativePot;
import com.wangmai.common.Ilistener.XAdNativePotListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.nativepot.NativeWMResponse;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WmNativeUnifiedAd extends WmNativeAd {

    private static final String TAG = "wangmai.NativeUnifiedAd";
    private WMCustomNativeAdapter adAdapter;
    private AdListener adListener;
    /**
     * 传给开发者的ad data list
     */
    private List<WmNativeUnifiedAdData> nativeAdDataList = new ArrayList<>();
    private WmNativeUnifiedAdData mNativeAdData;
    private WMAdNativePot nativePotAd;
    /**
     * Kept only to pass to each data object. destroyAd clears it, so a response presented
     * afterwards would get a null Context.
     */
    private Context context;
    public WmNativeUnifiedAd(WMCustomNativeAdapter adnAdapter, AdListener listener,Context context) {
        adAdapter = adnAdapter;
        adListener = listener;
        this.context = context;
    }

    /**
     * Nulling the listener first makes late no-fill or present callbacks skip reporting.
     */
    @Override
    public void destroyAd() {
        if (adListener != null) {
            adListener = null;
        }
        if (adAdapter != null) {
            adAdapter = null;
        }
        if (nativeAdDataList != null) {
            nativeAdDataList.clear();
        }
        if(nativePotAd !=null){
            nativePotAd.destroy();
            nativePotAd =null;
        }
        if(mNativeAdData!=null){
            mNativeAdData.destroy();
            mNativeAdData =null;
        }
        context = null;
    }

    @Override
    public void loadAd(String adSourceId, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Unlike the express loader, no mute flag or size is set, and neither serverExtra nor
            // localExtra is read.
            nativeAdDataList.clear();
            mNativeAdData = null;
            WMAdSlot.Builder builder = new WMAdSlot.Builder();
            builder.setSlotId(adSourceId);

            WMAdSlot adSlot = builder.builder();

            // Callbacks read the outer fields when they fire, so they see any state reset by a
            // later loadAd or destroyAd.
            nativePotAd = new WMAdNativePot(adSlot, new XAdNativePotListener() {

                @Override
                public void onAdDownloadSuccess() {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadSuccess");
                }

                @Override
                public void onAdDownloadFail(String errMsg) {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadFail:" + errMsg) ;
                }

                @Override
                public void onAdRequest() {
                    LogFactory.getLogger().i(TAG, () -> "onAdRequest");
                }

                @Override
                public void onNoAd(String errMsg) {
                    LogFactory.getLogger().i(TAG, () -> "onNoAd:" + errMsg) ;
                    if(adListener!=null) {
                        // No fill is reported as ERROR_ADN_LOAD with the SDK message as the text.
                        adListener.onNativeAdFailToLoad(new WMAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), errMsg));
                    }
                }

                @Override
                public void onExposure() {
                    LogFactory.getLogger().i(TAG, () -> "onExposure");
                    // Exposure and click callbacks that arrive before any response has been
                    // presented are dropped.
                    if (mNativeAdData != null) {
                        mNativeAdData.callNativeAdShow();
                    }
                }

                @Override
                public void onClick() {
                    LogFactory.getLogger().i(TAG, () -> "onClick");
                    if (mNativeAdData != null) {
                        mNativeAdData.callNativeAdClick();
                    }
                }

                @Override
                public void onNativePresent(NativeWMResponse adLoader) {
                    LogFactory.getLogger().i(TAG, () -> "onNativePresent");
                    // A null response is a load failure with internal code 143, distinct from the
                    // 142 used when setup throws, and nothing is added to the list.
                    if (adLoader == null) {
                        if (adListener != null) {
                            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                            tbError.setInternalCode(143);
                            tbError.setMessage(tbError.getMessage()+": 143");
                            adListener.onNativeAdFailToLoad(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                        }
                        return;
                    }
                    // Each presented response appends one entry and becomes the target of later
                    // exposure and click callbacks.
                    mNativeAdData = new WmNativeUnifiedAdData(adLoader,context);
                    nativeAdDataList.add(mNativeAdData);
                    if (adListener != null) {
                        // Falls back to "0" whenever nativePotAd is null at the time of the
                        // callback.
                        String ecpm = "0";
                        if (nativePotAd != null){
                            ecpm = String.valueOf(nativePotAd.getECPM());
                        }
                        adListener.onNativeAdLoadSuccess(nativeAdDataList, ecpm);
                    }

                }
            });
        } catch (Throwable throwable) {
            // Setup throwables map to internal code 142, with the throwable's message appended.
            if (adListener != null) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(142);
                tbError.setMessage(tbError.getMessage()+": 调用三方 load 方法异常崩溃: "+throwable.getMessage());
                adListener.onNativeAdFailToLoad(new WMAdapterError(tbError.getErrorCode(),tbError.getExtraErrorCode(), tbError.getMessage()));
            }
        }
    }

    @Override
    public void sendWinNotificationWithInfo(Bundle map) {
        if (nativePotAd != null) {
            nativePotAd.sendWinNotificationWithInfo(map);
        }
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return Collections.emptyMap();
    }

    @Override
    public List<WmNativeUnifiedAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }

    @Override
    public boolean isExpressRender() {
        return false;
    }

    @Override
    public boolean isReady() {
        return nativeAdDataList.size() > 0;
    }

}
