/*
 * Relays the outcome of a mediation bidding round to an ad object from the com.octopus.ad SDK or
 * to one of this package's wrapper ads. Each overload of notifyBiddingResult follows the same
 * path. It checks both arguments for null, reads isWin and winEcpm from the WMBidResult, then
 * calls either sendWinNotice with the parsed price or sendLossNotice with that price plus fixed
 * code and channel strings. Any exception is logged under the shared TAG and never reaches the
 * caller. No state is kept between calls.
 */
package com.velrilio.octopus;

import com.octopus.ad.BannerAd;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.SplashAd;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.NumberUtils;
import com.velrilio.sdk.models.WMBidResult;

/**
 * Holds only static members; the private constructor below means no instance is ever created.
 */
class Utils {
    /**
     * Log tag used by every overload, so all bidding notifications can be filtered under one name.
     */
    public static final String TAG = "Octopus";

    private Utils() {
    }

    /**
     * Handles splash ads. Example: isWin true with winEcpm "350" leads to
     * sendWinNotice(NumberUtils.parseInt("350")). isWin false with the same price leads to
     * sendLossNotice(NumberUtils.parseInt("350"), "1002", "OTHER").
     */
    public static void notifyBiddingResult(SplashAd splashAd, WMBidResult bidResult) {
        // A missing ad or result is logged at debug level and the method returns without sending
        // any notice.
        if (splashAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: splashAd or bidResult is null");
            return;
        }

        // Covers the price parsing and the SDK call, so a failure in either is logged at error
        // level instead of being thrown to the mediation caller.
        try {
            final boolean isWin = bidResult.isWin;
            final String winEcpm = bidResult.winEcpm;
            if (isWin) {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = true price = " + winEcpm);
                splashAd.sendWinNotice(NumberUtils.parseInt(winEcpm));
            } else {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = false " +
                        "price = " + winEcpm +
                        " code = " + "1002" +
                        " channel = " +  "OTHER");
                // The loss notice carries the same winEcpm field as a win, together with the
                // literals "1002" and "OTHER", which all five overloads share.
                splashAd.sendLossNotice(NumberUtils.parseInt(winEcpm), "1002", "OTHER");
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow as the splash overload, applied to a reward video ad.
     */
    public static void notifyBiddingResult(RewardVideoAd rewardVideoAd, WMBidResult bidResult) {
        if (rewardVideoAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: rewardVideoAd or bidResult is null");
            return;
        }

        try {
            final boolean isWin = bidResult.isWin;
            final String winEcpm = bidResult.winEcpm;
            if (isWin) {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = true price = " + winEcpm);
                rewardVideoAd.sendWinNotice(NumberUtils.parseInt(winEcpm));
            } else {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = false " +
                        "price = " + winEcpm +
                        " code = " + "1002" +
                        " channel = " +  "OTHER");
                rewardVideoAd.sendLossNotice(NumberUtils.parseInt(winEcpm), "1002", "OTHER");
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow for OpNativeAd, which is referenced without an import and so belongs to this
     * package.
     */
    public static void notifyBiddingResult(OpNativeAd nativeAd, WMBidResult bidResult) {
        if (nativeAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: nativeAd or bidResult is null");
            return;
        }

        try {
            final boolean isWin = bidResult.isWin;
            final String winEcpm = bidResult.winEcpm;
            if (isWin) {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult:  isWin = true price = " + winEcpm);
                nativeAd.sendWinNotice(NumberUtils.parseInt(winEcpm));
            } else {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult:  isWin = false " +
                        "price = " + winEcpm +
                        " code = " + "1002" +
                        " channel = " +  "OTHER");
                nativeAd.sendLossNotice(NumberUtils.parseInt(winEcpm), "1002", "OTHER");
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow for OpInterstitialAd, another type from this package.
     */
    public static void notifyBiddingResult(OpInterstitialAd interstitialAd, WMBidResult bidResult) {
        if (interstitialAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: interstitialAd or bidResult is null");
            return;
        }

        try {
            final boolean isWin = bidResult.isWin;
            final String winEcpm = bidResult.winEcpm;
            if (isWin) {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult:  isWin = true price = " + winEcpm);
                interstitialAd.sendWinNotice(NumberUtils.parseInt(winEcpm));
            } else {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult:  isWin = false " +
                        "price = " + winEcpm +
                        " code = " + "1002" +
                        " channel = " +  "OTHER");
                interstitialAd.sendLossNotice(NumberUtils.parseInt(winEcpm), "1002", "OTHER");
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow for a banner ad from the com.octopus.ad SDK.
     */
    public static void notifyBiddingResult(BannerAd bannerAd, WMBidResult bidResult) {
        if (bannerAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: bannerAd or bidResult is null");
            return;
        }

        try {
            final boolean isWin = bidResult.isWin;
            final String winEcpm = bidResult.winEcpm;
            if (isWin) {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult:  isWin = true price = " + winEcpm);
                bannerAd.sendWinNotice(NumberUtils.parseInt(winEcpm));
            } else {
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult:  isWin = false " +
                        "price = " + winEcpm +
                        " code = " + "1002" +
                        " channel = " +  "OTHER");
                bannerAd.sendLossNotice(NumberUtils.parseInt(winEcpm), "1002", "OTHER");
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }
}
