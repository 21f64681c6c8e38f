package com.velrilio.wangmai;

import android.os.Bundle;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * One wangmai native ad, template (WmNativeExpressAd) or self-render (WmNativeUnifiedAd), as
 * NativeAdAdapter drives it. The result of loadAd reaches the AdListener the subclass was given.
 */
public abstract class WmNativeAd {

    public interface AdListener {
        void onNativeAdLoadSuccess(List<? extends WMCustomNativeAdData> adData, String price);

        void onNativeAdFailToLoad(WMAdapterError error);
    }

    public abstract void loadAd(String adSourceId, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void destroyAd();

    public abstract void sendWinNotificationWithInfo(Bundle map);

    public abstract Map<String, Object> getMediaExtraOption();

    public abstract List<? extends WMCustomNativeAdData> getNativeAdDataList();

    public abstract boolean isExpressRender();

    public abstract boolean isReady();
}
