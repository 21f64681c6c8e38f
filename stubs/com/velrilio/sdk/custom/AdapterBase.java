// Part of the stand-in for the mediation SDK's custom-adapter bases (com.velrilio.sdk, not served by
// any registry): what every WMCustom*Adapter shares. The mediation stand-in never loads a custom
// adapter (every request answers "no ad"); the base keeps what an adapter reports (load result,
// bid price, last error) and logs its ad events.
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class AdapterBase {
    static final String TAG = "WMCustomAdapter";

    boolean loaded;
    Object loadResult;
    BidPrice bidPrice;
    WMAdapterError lastError;
    int biddingType;
    String userId;
    int bidTimeout;
    float bidFloor;
    String bidFloorCurrency = BidPrice.CNY;
    String currency = BidPrice.CNY;
    List<String> banPkgNames;
    String hbResponseStr;
    private final Map<String, Object> mediaExtraOption = new HashMap<>();

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        return null;
    }

    public void notifyBiddingResult(WMBidResult bidResult) {
    }

    public Object getChannelObject() {
        return null;
    }

    public Map<String, Object> getMediaExtraOption() {
        return mediaExtraOption;
    }

    public void destroyAd() {
        loaded = false;
        loadResult = null;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** 1 when the placement is loaded for bidding. */
    public int getBiddingType() {
        return biddingType;
    }

    public String getUserId() {
        return userId;
    }

    public int getBidTimeout() {
        return bidTimeout;
    }

    public float getBidFloor() {
        return bidFloor;
    }

    public String getBidFloorCurrency() {
        return bidFloorCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getBanPkgNames() {
        return banPkgNames;
    }

    public String getHbResponseStr() {
        return hbResponseStr;
    }

    public void callLoadSuccess() {
        loaded = true;
        event("load success");
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        bidPrice = price;
        event("bidding success " + price);
    }

    public void callLoadFail(WMAdapterError error) {
        loaded = false;
        fail("load fail", error);
    }

    void event(String what) {
        Log.d(TAG, getClass().getName() + ": " + what);
    }

    void fail(String what, WMAdapterError error) {
        lastError = error;
        Log.d(TAG, getClass().getName() + ": " + what + " " + error);
    }
}
