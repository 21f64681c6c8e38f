// Stand-in for the JD ad SDK's ad widgets (com.jd.ad.sdk, not served by any registry): no logo or animation view is offered, so the callers
// use their own.
package com.jd.ad.sdk.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public final class JADNativeWidget {
    private JADNativeWidget() {
    }

    public static Bitmap getLogo(Context context) {
        return null;
    }

    public static View getShakeAnimationView(Context context) {
        return null;
    }

    public static View getSwipeAnimationView(Context context) {
        return null;
    }
}
