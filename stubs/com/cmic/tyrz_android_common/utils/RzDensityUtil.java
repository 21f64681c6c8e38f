// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). dp to px.
package com.cmic.tyrz_android_common.utils;

import android.content.Context;

public final class RzDensityUtil {
    private RzDensityUtil() {
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
