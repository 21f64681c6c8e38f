/*
 * Adapts the wangmai express native ad to the mediation adapter contract. loadAd builds a WMAdSlot
 * from the slot id, the mute flag and the requested size, then creates a WMAdNativeExpress whose
 * listener drives everything that follows. A successful render wraps the returned view in a
 * WmNativeExpressAdData, adds it to nativeAdDataList and reports it with the eCPM. Later exposure,
 * click, close and render-failure callbacks go to that same data object. The listener, the data
 * list and the current data object are shared between the callbacks and destroyAd, which detaches
 * the listener and destroys the SDK and data objects.
 */
package com.velrilio.wangmai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wangmai.appsdkdex.ads.WMAdNativeExpress;
import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WmNativeExpressAd extends WmNativeAd {

    private static final String TAG = "wangmai.NativeExpressAd";
    private WMCustomNativeAdapter adAdapter;
    private AdListener adListener;
    /**
     * 传给开发者的ad data list
     */
    private List<WMCustomNativeAdData> nativeAdDataList = new ArrayList<>();
    /**
     * Latest data object created in onRenderSuccess. The exposure, click, close and render-failure
     * callbacks do nothing while it is null, that is, before the first successful render or after
     * destroyAd.
     */
    private WmNativeExpressAdData mNativeAdData;
    private WMAdNativeExpress nativeExpressAd;

    // 回调给开发者的
    private View expressAdView;

    public WmNativeExpressAd(WMCustomNativeAdapter adnAdapter, AdListener listener) {
        adAdapter = adnAdapter;
        adListener = listener;
    }

    /**
     * Clears the listener first, so callbacks that arrive afterwards are dropped by their null
     * checks, then releases the SDK objects. Both nativeExpressAd and mNativeAdData are nulled, so
     * a second call skips them.
     */
    @Override
    public void destroyAd() {
        if (adListener != null) {
            adListener = null;
        }
        if (adAdapter != null) {
            adAdapter = null;
        }
        expressAdView = null;
        if (nativeAdDataList != null) {
            nativeAdDataList.clear();
        }
        if(nativeExpressAd!=null){
            nativeExpressAd.destroy();
            nativeExpressAd=null;
        }
        if(mNativeAdData!=null){
            mNativeAdData.destroy();
            mNativeAdData=null;
        }
    }

    @Override
    public void loadAd(String adSourceId, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Resets state from any previous load, so the list handed to the listener holds only
            // ads from this request.
            nativeAdDataList.clear();
            mNativeAdData = null;
            WMAdSlot.Builder builder = new WMAdSlot.Builder();
            builder.setSlotId(adSourceId);
            // The value is cast to CharSequence, so it is expected as text. "1" mutes, "0"
            // unmutes, any other non-empty text leaves the builder's default, and a missing or
            // empty value mutes. Any exception here reaches the outer catch.
            Object object = serverExtra.get("autoPlayMuted"); // 聚合平台控制的自动播放添加
            if (!TextUtils.isEmpty((CharSequence) object)) {
                if (object.equals("1")) {
                    builder.setMuted(true);
                } else if (object.equals("0")) {
                    builder.setMuted(false);
                }
            } else {
                builder.setMuted(true);
            }
            float expressViewWidth = 0;
            float expressViewHeight = 0;
            // Failures while reading the size are only printed when the logger is in debug mode.
            // Any size read before the failure is kept and the rest stays 0; for example
            // ad_key_width 320 with no height gives a 320x0 slot.
            try {
                if (localExtra != null) {
                    Object o = localExtra.get("ad_key_width");
                    // Values must be Integer; 0 and null both mean no size.
                    if (o == null || ((Integer) o).intValue() == 0) {
                        expressViewWidth = 0;
                    } else {
                        expressViewWidth = (float) ((Integer) o).intValue();
                    }
                    Object o1 = localExtra.get("ad_key_height");
                    if (o1 == null || ((Integer) o1).intValue() == 0) {
                        expressViewHeight = 0;
                    } else {
                        expressViewHeight = (float) ((Integer) o1).intValue();
                    }
                }
                // Copied into locals because the logging lambda can only capture effectively final
                // variables.
                float logWidth = expressViewWidth;
                float logHeight = expressViewHeight;
                LogFactory.getLogger().i(TAG, () -> "expressViewWidth: " + logWidth + " ;expressViewHeight: " + logHeight);
            } catch (Exception e) {
                if (LogFactory.getLogger().isDebug()) {
                    e.printStackTrace();
                }
            }
            // The floats were built from ints, so casting back keeps the exact value.
            builder.adHeight = (int) expressViewHeight;
            builder.adWidth = (int) expressViewWidth;
            WMAdSlot mNativeExpressStrategy = builder.builder();
            // All results arrive through this listener. The anonymous class reads the outer fields
            // when each callback fires, so it sees state changed by a later loadAd or destroyAd.
            nativeExpressAd = new WMAdNativeExpress(mNativeExpressStrategy, new XAdNativeExpressListener() {
                @Override
                public void onAdRequest() {
                    LogFactory.getLogger().i(TAG, () -> "onAdRequest:" + adSourceId);
                }

                @Override
                public void onNoAd(String str) {
                    LogFactory.getLogger().i(TAG, () -> "onNoAd:" + str);
                    if(adListener!=null) {
                        // No fill is reported as ERROR_ADN_LOAD with the SDK's message as the
                        // text.
                        adListener.onNativeAdFailToLoad(new WMAdapterError(TBError.ERROR_ADN_LOAD.getErrorCode(), str));
                    }
                }


                @Override
                public void onADIsVideo(boolean isVideo) {
                    LogFactory.getLogger().i(TAG, () -> "onADIsVideo:" + isVideo);

                }

                @Override
                public void onRenderSuccess(View view, int width, int height) {
                    LogFactory.getLogger().i(TAG, () -> "onLoadSuccess: "+ width +"x" +height );
                    // Each successful render appends a new data object and replaces mNativeAdData,
                    // so later callbacks go to the newest one. The eCPM is passed on as a string
                    // through String.valueOf.
                    expressAdView = view;
                    mNativeAdData = new WmNativeExpressAdData(expressAdView, nativeExpressAd);
                    nativeAdDataList.add(mNativeAdData);

                    if(adListener!=null) {
                        adListener.onNativeAdLoadSuccess(nativeAdDataList, String.valueOf(nativeExpressAd.getECPM()));
                    }
                }


                @Override
                public void onRenderFailed(String errorText) {
                    LogFactory.getLogger().i(TAG, () -> "onRenderFailed:" + errorText);
                    // Render failure is reported only as a show error on an existing data object,
                    // with the SDK text appended to the ERROR_ADN_SHOW message. Before any
                    // successful render nothing is reported.
                    if (mNativeAdData != null) {
                        TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                        tbError.setMessage(tbError.getMessage()+"; onRenderFailed: "+errorText);
                        mNativeAdData.callNativeAdShowError(new WMAdapterError(tbError.getErrorCode(),tbError.getMessage()));
                    }
                }

                @Override
                public void onAdDownloadSuccess() {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadSuccess");
                }

                @Override
                public void onAdDownloadFail(String errorText) {
                    LogFactory.getLogger().i(TAG, () -> "onAdDownloadFail:" + errorText);
                }

                @Override
                public void onClick() {
                    LogFactory.getLogger().i(TAG, () -> "onClick");
                    if (mNativeAdData != null) {
                        mNativeAdData.callNativeAdClick();
                    }
                }

                @Override
                public void onExposure() {
                    LogFactory.getLogger().i(TAG, () -> "onExposure");
                    if (mNativeAdData != null) {
                        mNativeAdData.callNativeAdShow();
                    }

                }

                @Override
                public void onAdClose() {
                    LogFactory.getLogger().i(TAG, () -> "onAdClose");
                    if (mNativeAdData != null) {
                        // A close is forwarded as a dislike selection with index 0, reason
                        // "wangmai" and false as the last flag.
                        mNativeAdData.callNativeAdDislikeSelect(0,"wangmai",false);
                    }
                }
            });

        } catch (Throwable throwable) {
            // Any throwable while building the slot or creating the SDK object becomes a load
            // failure with internal code 142 and the throwable's message appended. With no
            // listener it is swallowed.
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
        // Ignored before loadAd has created the SDK object and after destroyAd has cleared it.
        if (nativeExpressAd != null) {
            nativeExpressAd.sendWinNotificationWithInfo(map);
        }
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return Collections.emptyMap();
    }

    @Override
    public List<WMCustomNativeAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }

    /**
     * Tells the caller the ad arrives already rendered as a view, not as assets to bind.
     */
    @Override
    public boolean isExpressRender() {
        return true;
    }

    /**
     * Ready from the first successful render until destroyAd clears the view; loadAd itself does
     * not reset it.
     */
    @Override
    public boolean isReady() {
        return expressAdView != null;
    }

}
