// Stand-in for the HMS ads SDK's entry point (com.huawei.hms.ads, not served by any registry): initialising succeeds and starts nothing.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private static RequestOptions requestOptions = new RequestOptions.Builder().build();

    private HwAds() {
    }

    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public static void setRequestOptions(RequestOptions options) {
        requestOptions = options;
    }
}
