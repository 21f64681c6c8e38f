// Stand-in for the Pangle ad SDK's loaded native ad (com.bytedance.sdk.openadsdk, not served by any registry). The stand-in never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface TTNativeAd {
    /** The shown price of the ad, as the mediation layer reports it. */
    interface EcpmInfo {
        String getEcpm();
    }

    interface MediationManager {
        EcpmInfo getShowEcpm();
    }

    interface ImageInfo {
        String getImageUrl();
    }

    String getTitle();

    String getDescription();

    List<ImageInfo> getImageList();

    int getImageMode();

    Map<String, Object> getMediaExtraInfo();

    MediationManager getMediationManager();

    ComplianceInfo getComplianceInfo();

    void render();

    View getAdView();
}
