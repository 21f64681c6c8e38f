package com.velrilio.octopus;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One octopus interstitial, full-screen video (OpFullScreenVideoAd) or plain interstitial
 * (OpInterstitialAdImpl), as InterstitialAdAdapter drives it. The subclass reports its events to the
 * adapter; destroy drops the adapter.
 */
public abstract class OpInterstitialAd {

    public WMCustomInterstitialAdapter adapter;

    public OpInterstitialAd(WMCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void loadAd(Context context, String placementId, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> mScene, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract String getRequestId();

    public abstract Object getChannelObject();

    public abstract void sendWinNotice(int auctionPrice);

    public abstract void sendLossNotice(int auctionPrice, String lossReason, String adnName);

    public abstract void destroy();
}
