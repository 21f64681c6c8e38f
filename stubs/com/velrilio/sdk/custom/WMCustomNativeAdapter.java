// Stand-in for the mediation SDK's custom native adapter base (com.velrilio.sdk, not served by any
// registry).
package com.velrilio.sdk.custom;

import java.util.List;

public abstract class WMCustomNativeAdapter extends AdapterBase {
    int nativeAdType;
    int nativeSubType;

    /** 1 when the placement wants self-rendered ads. */
    public int getNativeAdType() {
        return nativeAdType;
    }

    public int getNativeSubType() {
        return nativeSubType;
    }

    public boolean isExpressRender() {
        return false;
    }

    public void callLoadSuccess(List<? extends WMCustomNativeAdData> nativeAdDataList) {
        loadResult = nativeAdDataList;
        callLoadSuccess();
    }
}
