// Stand-in for the kuaishou ad SDK's loaded self-render ad (com.kwad.sdk, not served by any registry). The stand-in never loads one.
package com.kwad.sdk.api;

import java.util.List;

public interface KsNativeAd {
    interface ImageInfo {
        String getImageUrl();
    }

    int getECPM();

    String getAdDescription();

    String getAppIconUrl();

    List<ImageInfo> getImageList();

    String getAppName();

    String getAppVersion();

    String getCorporationName();

    String getAppPrivacyUrl();

    String getPermissionInfo();

    String getIntroductionInfoUrl();
}
