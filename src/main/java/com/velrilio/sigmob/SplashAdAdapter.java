/*
 * Bridges the mediation layer's splash-ad calls to a WindSplashAD and reports that object's
 * callbacks back. loadAd reads the placement id from localParam, builds a request and the ad
 * object, then starts a load in one of three ways chosen by getBiddingType(). The ad object's
 * listener methods, implemented here, turn load, show, click, close and skip events into the
 * matching call* methods of the base class. The splashAd field is the shared state: isReady,
 * showAd, getMediaExtraOption, notifyBiddingResult and getChannelObject read it, and destroyAd
 * releases and clears it.
 */
package com.velrilio.sigmob;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

/**
 * Splash ad adapter for the Sigmob SDK.
 */
public class SplashAdAdapter extends WMCustomSplashAdapter implements WindSplashADListener {

    public static final String logTag = "sigmob.SplashAdAdapter";
    /**
     * Set on each loadAd call from the localParam entry "placementId" and also used in log text.
     */
    public String placementId;
    /**
     * Null until loadAd builds it and again after destroyAd; readers check for null, except
     * getChannelObject, which returns it as it is.
     */
    public WindSplashAD splashAd;

    @Override
    public void loadAd(Context context, Map<String, Object> serviceParam, Map<String, Object> localParam) {

        try {
            // A non-String entry makes this cast throw ClassCastException, and a null localParam
            // throws here too; the outer catch turns either into a load failure.
            placementId = (String) localParam.get("placementId");
            LogFactory.getLogger().d(logTag, () -> loadAdLog());
            // A missing or empty id ends the load with a copied ERROR_ADN_LOAD error, internal
            // code 141 and a fixed text appended to its message, and no ad object is created.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage()
                        + ": \u4f20\u5165\u7684\u6e20\u9053\u4ee3\u7801\u4f4d\u7b49\u53c2\u6570\u4e3a\u7a7a");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            // The whole localParam map goes into the request with the id, and the second argument
            // is an empty string.
            WindSplashAdRequest adRequest = new WindSplashAdRequest(placementId, "", localParam);

            adRequest.setExtOptions(AdapterProxy.createExtOptions(logTag, this));
            adRequest.setDisableAutoHideAd(true);

            // This adapter is passed as the listener, so the onSplashAd* methods below receive
            // this ad's events.
            splashAd = new WindSplashAD(adRequest, this);

            // Type 0 loads with the string from getHbResponseStr(). Type 1 applies an optional
            // floor and CNY currency before a plain load. Any other value does a plain load.
            int biddingType = getBiddingType();
            if (biddingType == 0) {
                splashAd.loadAd(getHbResponseStr());
            } else if (biddingType == 1) {
                try {
                    Object bidFloor = localParam.get("bidFloor");
                    // The floor must be an Integer. A Long, String or other type throws
                    // ClassCastException here, and the inner catch swallows it, so the load still
                    // goes ahead without a floor.
                    if (bidFloor != null) {
                        splashAd.setBidFloor((Integer) bidFloor);
                    }
                } catch (Exception e) {
                    if (LogFactory.getLogger().isDebug()) {
                        e.printStackTrace();
                    }
                }
                splashAd.setCurrency("CNY");
                splashAd.loadAd();
            } else {
                splashAd.loadAd();
            }
            LogFactory.getLogger().d(logTag, () -> " loadAd:" + placementId + " bidType " + biddingType);
        } catch (Exception e) {
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": \u8c03\u7528\u4e09\u65b9 load \u65b9\u6cd5\u5f02\u5e38\u5d29\u6e83: "
                    + e.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    private String loadAdLog() {
        return " loadAd:" + placementId;
    }

    @Override
    public void destroyAd() {
        LogFactory.getLogger().i(logTag, () -> "destroyAd :" + placementId);
        // The null check makes a repeated destroyAd, or one before loadAd, do nothing. Clearing
        // the field makes isReady return false afterwards.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> serviceParam, Map<String, Object> localParam) {
        return AdapterProxy.createBiddingToken(context, serviceParam, localParam);
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        // Before a load or after destroyAd, the base class value is returned.
        if (splashAd != null) {
            return AdapterProxy.getMediaExtraOption(splashAd.getSaasOptions());
        }
        return super.getMediaExtraOption();
    }

    @Override
    public boolean isReady() {
        if (splashAd != null) {
            return splashAd.isReady();
        }
        return false;
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // bidResult is read before any check, so a null result throws here.
        LogFactory.getLogger().i(logTag, () -> "notifyBiddingResult: " + bidResult.isWin + ":" + bidResult.winEcpm);
        if (splashAd != null) {
            // The result is forwarded only while an ad object exists, and the converted map goes
            // to the win or the loss notice according to isWin.
            Map map = AdapterProxy.castBiddingInfo(bidResult);
            LogFactory.getLogger().d(logTag, () -> "notifyBiddingResult map: " + map);
            if (bidResult.isWin) {
                splashAd.sendWinNotificationWithInfo(map);
            } else {
                splashAd.sendLossNotificationWithInfo(map);
            }
        }
    }

    @Override
    public Object getChannelObject() {

        return splashAd;
    }

    @Override
    public void onSplashAdLoadSuccess(String s) {
        LogFactory.getLogger().i(logTag, () -> "onSplashAdLoadSuccess:" + s);
        // For type 1 the ad's eCPM is reported as a bid price before callLoadSuccess. Other types
        // get only callLoadSuccess.
        if (splashAd != null && getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(splashAd.getEcpm()));
        }
        callLoadSuccess();
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String s) {
        LogFactory.getLogger().i(logTag, () -> "onSplashAdLoadFail:" + windAdError.toString());
        // The network error's code and message are passed through unchanged.
        callLoadFail(new WMAdapterError(windAdError.getErrorCode(), windAdError.getMessage()));
    }

    @Override
    public void onSplashAdShow(String s) {
        // 当广告展示时回调
        callSplashAdShow();
    }

    @Override
    public void onSplashAdClick(String s) {
        // 点击广告后回调
        callSplashAdClick();
    }

    @Override
    public void onSplashAdClose(String s) {
        // 关闭开屏广告后回调
        callSplashAdClosed();
    }

    @Override
    public void onSplashAdSkip(String s) {
        // 点击跳过按钮回调
        callSplashAdSkipped();
    }

    @Override
    public void showAd(final ViewGroup container, Map<String, Object> extraInfo) {

        try {

            LogFactory.getLogger().d(logTag, () -> " showAd ");
            // isReady() is already false when splashAd is null, so a missing or unloaded ad
            // reports ERROR_ADN_NOT_READY instead of showing.
            if (isReady()) {
                if (splashAd != null) {
                    splashAd.show(container);
                } else {
                    TBError error = TBError.ERROR_ADN_NOT_READY;
                    callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }
            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable e) {
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; \u6e20\u9053\u5c55\u793a\u5d29\u6e83\u5f02\u5e38");
            error.setInternalMsg(e.getMessage());
            callSplashAdShowError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String s) {

        // The network's code becomes the internal code and is written with its message into the
        // text, so code 5001 with message "x" appends "; onSplashAdShowError: 5001; x".
        TBError error = TBError.ERROR_ADN_SHOW.copy();
        error.setInternalCode(windAdError.getErrorCode());
        error.setMessage(error.getMessage() + String.format("; onSplashAdShowError: %d; %s", windAdError.getErrorCode(), windAdError.getMessage()));
        callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

}
