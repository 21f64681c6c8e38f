/*
 * Static hooks for splash ad shown, clicked, countdown and closed events that take a d_2 listener;
 * every method body is empty, so a call has no effect.
 */
package app.splash;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.d_2;

public final class SplashDispatcher {

    public static void onAdShown(d_2 listener, ISplashAd ad) {};

    public static void onAdClicked(d_2 listener, ISplashAd ad) {};

    public static void onAdCountdown(d_2 listener, long millisUntilFinished) {};

    public static void onAdClosed(d_2 listener, ISplashAd ad) {};
}
