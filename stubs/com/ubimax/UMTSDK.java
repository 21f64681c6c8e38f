// Stand-in for the ubimax ad SDK's entry point (com.ubimax, not served by any registry). Ad services are not rebuilt: initialising
// succeeds (reported on the main thread), and the loader answers every request with "no ad".
package com.ubimax;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ubimax.api.UMTAdLoader;
import com.ubimax.api.init.UMTInitCallBack;
import com.ubimax.api.init.UMTInitConfig;
import com.ubimax.api.init.UMTPrivacyConfig;

public final class UMTSDK {
    private static UMTInitConfig initConfig;
    private static UMTPrivacyConfig privacyConfig;
    private static volatile boolean init;

    private UMTSDK() {
    }

    public static void setInitConfig(Context context, UMTInitConfig config) {
        initConfig = config;
    }

    public static void init(UMTInitCallBack callBack) {
        init = true;
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(callBack::onSucc);
        }
    }

    public static boolean isInit() {
        return init;
    }

    public static void updatePrivacyConfig(UMTPrivacyConfig config) {
        privacyConfig = config;
    }

    public static UMTAdLoader createAdLoader() {
        return new UMTAdLoader();
    }
}
