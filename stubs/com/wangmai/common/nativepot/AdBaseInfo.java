// Stand-in for the wangmai ad SDK's self-render ad assets (com.wangmai, not served by any registry).
package com.wangmai.common.nativepot;

import java.util.List;

public interface AdBaseInfo {
    enum MaterialType {
        NORMAL, VIDEO
    }

    enum InteractionType {
        NORMAL, DOWNLOAD
    }

    interface WMDownloadAppInfo {
        String getAppName();

        String getAppVersion();

        long getAppSize();

        String getAppDeveloper();

        String getPrivacyUrl();

        String getPermissionUrl();

        String getAppDescUrl();
    }

    String getTitle();

    String getDesc();

    String getIconURL();

    String getAdLogoUrl();

    String getImageUrl();

    List<String> getImageUrls();

    int getVideoWidth();

    int getVideoHeight();

    MaterialType getMaterialType();

    InteractionType getInteractionType();

    WMDownloadAppInfo getDownloadAppInfo();
}
