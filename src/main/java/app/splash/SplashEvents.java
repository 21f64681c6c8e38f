/*
 * Static hooks for splash ad shown, clicked, countdown and closed events that take a
 * SplashAdEventListener; every method body is empty, so each call returns without using its
 * arguments.
 */
package app.splash;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;

public final class SplashEvents {

    public static void onAdShown(SplashAdEventListener listener, ISplashAd ad) {};

    public static void onAdClicked(SplashAdEventListener listener, ISplashAd ad) {};

    public static void onAdCountdown(SplashAdEventListener listener, long millisUntilFinished) {};

    public static void onAdClosed(SplashAdEventListener listener, ISplashAd ad) {};
}
