/*
 * Wraps the network's plain interstitial ad as an OpInterstitialAd and turns its listener
 * callbacks into the framework adapter's load, show, click and close calls. Call loadAd first: it
 * builds the network ad with its listener, sets the browser option and starts loading. Until then,
 * the other methods return defaults or do nothing. destroy frees the network ad and clears the
 * inherited adapter, and from then on callbacks that would reach the adapter return early.
 */
package com.velrilio.octopus;

import android.app.Activity;
import android.content.Context;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class OpInterstitialAdImpl extends OpInterstitialAd {

    private static final String TAG = "octopus.OpFullScreenVideoAd";
    /**
     * Assigned in loadAd and cleared in destroy. getChannelObject hands it out directly, null
     * included.
     */
    private InterstitialAd opInterstitialAd;

    @Override
    public void destroy() {
        if (opInterstitialAd != null) {
            opInterstitialAd.destroy();
            opInterstitialAd = null;
        }
        // With the adapter cleared, any callback the network sends after destroy stops at its
        // adapter null check.
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public String getRequestId() {
        if (opInterstitialAd != null) {
            return opInterstitialAd.getRequestId();
        }
        // With no ad loaded, an empty string is returned so the caller's request_id value is not
        // null here.
        return "";
    }

    @Override
    public void loadAd(Context context, String placementId, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        opInterstitialAd = new InterstitialAd(context, placementId, new InterstitialAdListener() {
            @Override
            public void onAdClicked() {
                LogFactory.getLogger().i(TAG, () -> "onAdClicked");
                if(adapter == null){
                    return;
                }
                adapter.callVideoAdClick();
            }

            @Override
            public void onAdClosed() {
                LogFactory.getLogger().i(TAG, () -> "onAdClosed");
                if(adapter == null){
                    return;
                }
                adapter.callVideoAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogFactory.getLogger().i(TAG, () -> "onAdFailedToLoad: " + errorCode);
                if(adapter == null){
                    return;
                }
                // The adapter receives the network's own error code, paired with the generic
                // ERROR_ADN_LOAD message rather than a network-specific one.
                adapter.callLoadFail(new WMAdapterError(errorCode,TBError.ERROR_ADN_LOAD.getMessage()));
            }

            @Override
            public void onAdLoaded() {
                LogFactory.getLogger().i(TAG, () -> "onAdLoaded");
                if(adapter == null){
                    return;
                }
                // Only bidding type 1 reports a price, and it is the network's price as a string,
                // sent before callLoadSuccess.
                if (adapter.getBiddingType() == 1) {
                    adapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(opInterstitialAd.getPrice())));
                }
                adapter.callLoadSuccess();
            }

            @Override
            public void onAdShown() {
                LogFactory.getLogger().i(TAG, () -> "onAdShown");
                if(adapter == null){
                    return;
                }
                adapter.callVideoAdShow();
            }

            @Override
            public void onAdCacheLoaded(boolean isVideo) {
                // Only logged. The adapter hears of load success through onAdLoaded alone.
                LogFactory.getLogger().i(TAG, () -> "onAdCacheLoaded: " + isVideo);
            }
        });
        // The native-browser option is on only for the exact String "1" under openAdInBrowser in
        // localExtra. Any other value, or no value, turns it off.
        opInterstitialAd.openAdInNativeBrowser("1".equals(localExtra.get("openAdInBrowser")));
        opInterstitialAd.loadAd();
    }

    @Override
    public void sendLossNotice(int auctionPrice, String lossReason, String adnName) {
        if (opInterstitialAd != null) {
            opInterstitialAd.sendLossNotice(auctionPrice, lossReason, adnName);
        }
    }

    @Override
    public void sendWinNotice(int auctionPrice) {
        if (opInterstitialAd != null) {
            opInterstitialAd.sendWinNotice(auctionPrice);
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> mScene, Map<String, Object> serverExtra) {
        // If loadAd never ran, show is skipped without any callback. The calling adapter checks
        // isReady first and reports not-ready itself.
        if(opInterstitialAd == null){
            return;
        }
        opInterstitialAd.show(activity);
    }

    public OpInterstitialAdImpl(WMCustomInterstitialAdapter wmCustomInterstitialAdapter) {
        super(wmCustomInterstitialAdapter);
    }

    @Override
    public Object getChannelObject() {
        return opInterstitialAd;
    }

    @Override
    public boolean isReady() {
        // A created ad is still not ready while the network's isValid returns false.
        return opInterstitialAd != null && opInterstitialAd.isValid();
    }
}
