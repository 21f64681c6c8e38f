// Stand-in for the mediation SDK's native-ad image (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.core.api.ad.feed;

public interface WMImage {
    int getWidth();

    int getHeight();

    String getImageUrl();

    boolean isValid();
}
