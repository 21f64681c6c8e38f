/*
 * Wraps the network's full-screen video ad as an OpInterstitialAd and turns its listener callbacks
 * into the framework adapter's load, show, click and close calls. loadAd must run first: it
 * creates the network ad, sets the browser option and starts loading. Until then, showing,
 * readiness, request id and win/loss notices do nothing or return defaults. destroy releases the
 * network ad and drops the inherited adapter reference, after which callbacks that would reach the
 * adapter return early.
 */
package com.velrilio.octopus;

import android.app.Activity;
import android.content.Context;

import com.octopus.ad.FullScreenVideoAd;
import com.octopus.ad.FullScreenVideoAdListener;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class OpFullScreenVideoAd extends OpInterstitialAd {

    private static final String TAG = "octopus.OpFullScreenVideoAd";
    /**
     * Null before loadAd and after destroy. getChannelObject returns it unchanged, so callers can
     * receive null.
     */
    private FullScreenVideoAd opFullScreenVideoAd;

    @Override
    public void destroy() {
        if (opFullScreenVideoAd != null) {
            opFullScreenVideoAd.destroy();
            opFullScreenVideoAd = null;
        }
        // Clearing the inherited adapter is what makes network callbacks that arrive after destroy
        // return early instead of reaching the framework adapter.
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public String getRequestId() {
        if (opFullScreenVideoAd != null) {
            return opFullScreenVideoAd.getRequestId();
        }
        // An empty string rather than null when no ad exists, so the adapter's request_id entry is
        // not null on this path.
        return "";
    }

    @Override
    public void loadAd(Context context, String placementId, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        opFullScreenVideoAd = new FullScreenVideoAd(context, placementId, new FullScreenVideoAdListener() {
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
                // The network's numeric error code is passed on as the adapter error code,
                // together with the generic ERROR_ADN_LOAD message.
                adapter.callLoadFail(new WMAdapterError(errorCode,TBError.ERROR_ADN_LOAD.getMessage()));
            }

            @Override
            public void onAdLoaded() {
                LogFactory.getLogger().i(TAG, () -> "onAdLoaded");
                if(adapter == null){
                    return;
                }
                // In bidding type 1 the network's price, as a string, is reported before
                // callLoadSuccess.
                if (adapter.getBiddingType() == 1) {
                    adapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(opFullScreenVideoAd.getPrice())));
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
                // Cache loading is only logged. onAdLoaded alone signals load success to the
                // adapter.
                LogFactory.getLogger().i(TAG, () -> "onAdCacheLoaded: " + isVideo);
            }
        });
        // Clicks open in the native browser only when localExtra holds the String "1" under
        // openAdInBrowser. A missing key or an Integer 1 gives false.
        opFullScreenVideoAd.openAdInNativeBrowser("1".equals(localExtra.get("openAdInBrowser")));
        opFullScreenVideoAd.loadAd();
    }

    @Override
    public void sendLossNotice(int auctionPrice, String lossReason, String adnName) {
        if (opFullScreenVideoAd != null) {
            opFullScreenVideoAd.sendLossNotice(auctionPrice, lossReason, adnName);
        }
    }

    @Override
    public void sendWinNotice(int auctionPrice) {
        if (opFullScreenVideoAd != null) {
            opFullScreenVideoAd.sendWinNotice(auctionPrice);
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> mScene, Map<String, Object> serverExtra) {
        // Returns without reporting anything if loadAd never ran. The calling adapter's isReady
        // check is what reports not-ready.
        if(opFullScreenVideoAd == null){
            return;
        }
        opFullScreenVideoAd.show(activity);
    }

    public OpFullScreenVideoAd(WMCustomInterstitialAdapter wmCustomInterstitialAdapter) {
        super(wmCustomInterstitialAdapter);
    }

    @Override
    public Object getChannelObject() {
        return opFullScreenVideoAd;
    }

    @Override
    public boolean isReady() {
        // Needs both a created ad and the network's isValid, so a created ad the network reports
        // as invalid counts as not ready.
        return opFullScreenVideoAd != null && opFullScreenVideoAd.isValid();
    }
}
