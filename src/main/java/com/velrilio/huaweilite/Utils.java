/*
 * Reports the outcome of a bidding round to a Huawei ad object of one of four kinds: splash,
 * reward, interstitial or native. Each public overload checks its inputs and picks the win or loss
 * parameter map from the WMBidResult. It passes that map to the ad's sendBiddingSuccess or
 * sendBiddingFailed call, with a fresh ReportListener that only logs whether the report went out.
 * Any exception while building or sending is caught and logged, so callers never see a failure,
 * and the class keeps no mutable state.
 */
package com.velrilio.huaweilite;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.splash.SplashAd;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.NumberUtils;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;

class Utils {
    private static final String TAG = "HuaweiLite";

    /**
     * Keys of the parameter maps handed to the Huawei bidding calls; the win map uses SECOND_PRICE
     * and AUCTION_CURRENCY, and the loss map uses every key except SECOND_PRICE.
     */
    private static final String AUCTION_LOSS = "AUCTION_LOSS";
    private static final String AUCTION_CP_ID = "AUCTION_CP_ID";
    private static final String AUCTION_CURRENCY = "AUCTION_CURRENCY";
    private static final String AUCTION_PRICE = "AUCTION_PRICE";
    private static final String SECOND_PRICE = "SECOND_PRICE";
    private static final String AUCTION_APP_PKG = "AUCTION_APP_PKG";
    private static final String AUCTION_APP_NAME = "AUCTION_APP_NAME";

    /**
     * Builds the map sent when this network lost. The winning eCPM string is parsed as an integer
     * and multiplied by 0.01, so "1500" is sent as 15.0. It goes with fixed loss and CP id codes,
     * the CNY currency, and an empty app package and name.
     */
    private static HashMap<String, Object> createBiddingLossParams(String winEcpm) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(AUCTION_LOSS, 102);
        params.put(AUCTION_CURRENCY, BidPrice.CNY);
        params.put(AUCTION_PRICE, NumberUtils.parseInt(winEcpm) * 0.01);
        params.put(AUCTION_APP_PKG, "");
        params.put(AUCTION_APP_NAME, "");
        params.put(AUCTION_CP_ID, 100);
        return params;
    }

    /**
     * Builds the map sent when this network won; only the scaled winning price and the currency go
     * in, so "830" is sent as 8.3.
     */
    private static HashMap<String, Object> createBiddingWinParams(String winEcpm) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SECOND_PRICE, NumberUtils.parseInt(winEcpm) * 0.01);
        params.put(AUCTION_CURRENCY, BidPrice.CNY);
        return params;
    }

    /**
     * Sends a win or loss report for a splash ad; a null ad or a null result is logged at debug
     * level and nothing is sent.
     */
    public static void notifyBiddingResult(SplashAd splashAd, WMBidResult bidResult) {
        if (splashAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: splashAd or bidResult is null");
            return;
        }
        // Building the map and the SDK call both sit inside the try, so any exception from either
        // is logged at error level and not rethrown.
        try {
            boolean isWin = bidResult.isWin;
            String winEcpm = bidResult.winEcpm;
            if (isWin) {
                HashMap<String, Object> params = createBiddingWinParams(winEcpm);
                splashAd.sendBiddingSuccess(params, new ReportListener());
                // The message is built lazily by a supplier lambda, which may capture params
                // because each branch's local is effectively final.
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = true params = " + params);
            } else {
                HashMap<String, Object> params = createBiddingLossParams(winEcpm);
                splashAd.sendBiddingFailed(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = false params = " + params);
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow as the splash overload, for a reward ad.
     */
    public static void notifyBiddingResult(RewardAd rewardAd, WMBidResult bidResult) {
        if (rewardAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: rewardAd or bidResult is null");
            return;
        }
        try {
            boolean isWin = bidResult.isWin;
            String winEcpm = bidResult.winEcpm;
            if (isWin) {
                HashMap<String, Object> params = createBiddingWinParams(winEcpm);
                rewardAd.sendBiddingSuccess(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = true params = " + params);
            } else {
                HashMap<String, Object> params = createBiddingLossParams(winEcpm);
                rewardAd.sendBiddingFailed(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = false params = " + params);
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow as the splash overload, for an interstitial ad.
     */
    public static void notifyBiddingResult(InterstitialAd interstitialAd, WMBidResult bidResult) {
        if (interstitialAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: interstitialAd or bidResult is null");
            return;
        }
        try {
            boolean isWin = bidResult.isWin;
            String winEcpm = bidResult.winEcpm;
            if (isWin) {
                HashMap<String, Object> params = createBiddingWinParams(winEcpm);
                interstitialAd.sendBiddingSuccess(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = true params = " + params);
            } else {
                HashMap<String, Object> params = createBiddingLossParams(winEcpm);
                interstitialAd.sendBiddingFailed(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = false params = " + params);
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Same flow as the splash overload, for a native ad; its debug lines add a NativeAd label.
     */
    public static void notifyBiddingResult(NativeAd nativeAd, WMBidResult bidResult) {
        if (nativeAd == null || bidResult == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: nativeAd or bidResult is null");
            return;
        }
        try {
            boolean isWin = bidResult.isWin;
            String winEcpm = bidResult.winEcpm;
            if (isWin) {
                HashMap<String, Object> params = createBiddingWinParams(winEcpm);
                nativeAd.sendBiddingSuccess(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: NativeAd isWin = true params = " + params);
            } else {
                HashMap<String, Object> params = createBiddingLossParams(winEcpm);
                nativeAd.sendBiddingFailed(params, new ReportListener());
                LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: NativeAd isWin = false params = " + params);
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * The private constructor keeps the class from being instantiated, so all of its members are
     * used statically.
     */
    private Utils() {
    }

    /**
     * Callback handed to every bidding report; both outcomes are only logged at debug level, and a
     * failed report is not retried.
     */
    public static class ReportListener implements ReportUrlListener {

        @Override
        public void reportFailed(String event, int code) {
            LogFactory.getLogger().d(TAG, () -> "reportFailed: " + event + " code = " + code);
        }

        @Override
        public void reportSuccess() {
            LogFactory.getLogger().d(TAG, () -> "reportSuccess");
        }
    }
}
