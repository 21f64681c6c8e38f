// Stand-in for the HMS ads SDK's splash view (com.huawei.hms.ads, not served by any registry): stays empty.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

/**
 * An empty frame that only stores its three listeners and never calls them.
 */
public class SplashView extends FrameLayout {
    private SplashAdDisplayListener adDisplayListener;
    private SplashListener splashListener;
    private SplashLoadListener splashLoadListener;

    public SplashView(Context context) {
        super(context);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        this.adDisplayListener = listener;
    }

    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

    public void setSplashLoadListener(SplashLoadListener listener) {
        this.splashLoadListener = listener;
    }
}
