// Stand-in for the mediation SDK's native-ad render callback (com.velrilio.sdk, not served by any
// registry): the host builds the ad view and fills it.
package com.velrilio.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, T data);
}
