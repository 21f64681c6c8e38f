/*
 * Wraps a SplashAD from the com.qq.e ads library in the framework's custom splash adapter. loadAd
 * reads placementId and options from serverExtra, creates the SplashAD with this object as its
 * SplashADListener and calls fetchAdOnly. The SDK then calls back onADLoaded or onNoAD, which
 * record expiry and readiness and forward the load result. showAd runs only when isReady holds,
 * which needs the expiry stored by onADLoaded and callReady, so it can succeed only after a
 * successful load. Bidding tokens and results go through AdapterProxy, and destroyAd drops the ad
 * and clears readiness.
 */
package com.velrilio.gdt;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.NumberUtils;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

public class SplashAdAdapter extends WMCustomSplashAdapter implements SplashADListener {

    private static final String TAG = "gdt.AdapterProxy";

    /**
     * Expiry supplied by onADLoaded and compared with SystemClock.elapsedRealtime in isReady;
     * loadAd resets it to zero, so zero means no loaded ad.
     */
    private long expireTimestamp;
    private SplashAD gdtSplashAd;
    private boolean showDownloadDialog;
    private String placementId;
    /**
     * Set only by onADLoaded and cleared by loadAd and destroyAd; onNoAD uses it to tell a failure
     * after a successful load, reported as a show error, from a load failure.
     */
    private boolean callReady;

    @Override
    public boolean isReady() {
        // All three conditions must hold before the SDK is asked; e.g. expireTimestamp 5000,
        // elapsedRealtime 4000 and callReady true reach the isValid check, while elapsedRealtime
        // 6000 returns false directly.
        if (expireTimestamp > 0 && SystemClock.elapsedRealtime() < expireTimestamp && callReady) {
            return gdtSplashAd != null && gdtSplashAd.isValid();
        }
        return false;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (gdtSplashAd != null) {
            // Detaches the download-confirm listener that onADLoaded may have attached before the
            // reference is dropped.
            gdtSplashAd.setDownloadConfirmListener(null);
            gdtSplashAd = null;
        }
        callReady = false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            placementId = (String) serverExtra.get("placementId");
            // Cleared first so a pending or failed reload cannot leave isReady true from an
            // earlier ad.
            callReady = false;
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            // An absent or empty placementId fails the load through callLoadFail before any
            // SplashAD is created.
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            Object showDownloadDialogParam = serverExtra.get("showDownloadDialog");
            // Only the exact String "1" turns the dialog on; any other value, including the
            // Integer 1, leaves the field unchanged.
            if (showDownloadDialogParam != null && showDownloadDialogParam.equals("1")) {
                showDownloadDialog = true;
            }

            // Bidding type 0 passes the string from getHbResponseStr to the constructor; every
            // other type uses the plain constructor.
            if (getBiddingType() == 0) {
                gdtSplashAd = new SplashAD(context, placementId, this, 0, getHbResponseStr());
            } else {
                gdtSplashAd = new SplashAD(context, placementId, this, 0);
            }
            LoadAdParams loadAdParams = GdtUtil.getLoadAdParams(getClass(), serverExtra);
            if (loadAdParams != null) {
                gdtSplashAd.setLoadAdParams(loadAdParams);
            }
            // fetchAdOnly only fetches; the ad is displayed later by showAd, and the outcome
            // arrives through onADLoaded or onNoAD.
            gdtSplashAd.fetchAdOnly();
            // Zeroed after the fetch call so isReady stays false until onADLoaded stores the new
            // expiry.
            expireTimestamp = 0;
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": 调用三方 load 方法异常崩溃: " + e.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
        }
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        // Before loadAd has created an ad, this falls back to the base class option map.
        return gdtSplashAd != null ? AdapterProxy.getRequestId(gdtSplashAd.getExtraInfo()) : super.getMediaExtraOption();
    }

    @Override
    public void notifyBiddingResult(WMBidResult biddingResult) {
        LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult: " + biddingResult.isWin + ":" + biddingResult.winEcpm);
        AdapterProxy.notifyBiddingResult(biddingResult, gdtSplashAd, this);
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        return AdapterProxy.getBiddingToken(context, localExtra, serverExtra);
    }

    /**
     * 这里返回对应 API 的实例
     */
    @Override
    public Object getChannelObject() {
        return gdtSplashAd;
    }

    @Override
    public void onADPresent() {
        LogFactory.getLogger().i(TAG, () -> "onADPresent");
    }

    @Override
    public void showAd(final ViewGroup container, Map<String, Object> skipView) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // A not-ready ad is reported through the show-error callback without calling into the
            // SDK.
            if (!isReady()) {
                TBError error = TBError.ERROR_ADN_NOT_READY;
                callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                return;
            }
            container.removeAllViews();
            int biddingType = getBiddingType();
            // For bidding types 0 and 1 the eCpm entry of the skipView map is parsed and passed to
            // setBidECPM before showing; a parse failure is only logged in debug mode and the ad
            // is still shown.
            if (biddingType == 0 || biddingType == 1) {
                try {
                    Object eCpm = skipView.get("eCpm");
                    if (eCpm != null) {
                        gdtSplashAd.setBidECPM(NumberUtils.parseInt(eCpm));
                    }
                } catch (Exception e) {
                    if (LogFactory.getLogger().isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            gdtSplashAd.showAd(container);
        } catch (Exception e) {
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; 渠道展示崩溃异常");
            error.setInternalMsg(e.getMessage());
            callSplashAdShowError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    /**
     * 广告展示时，视图被点击时触发回调
     */
    @Override
    public void onADClicked() {
        LogFactory.getLogger().i(TAG, () -> "onADClicked");
        callSplashAdClick();
    }

    /**
     * 开屏广告剩余时间回调
     */
    @Override
    public void onADTick(final long l) {
        LogFactory.getLogger().i(TAG, () -> "onADTick");
    }

    @Override
    public void onADDismissed() {
        LogFactory.getLogger().i(TAG, () -> "onADDismissed");
        callSplashAdClosed();
    }

    @Override
    public void onADExposure() {
        LogFactory.getLogger().i(TAG, () -> "onADExposure");
        // Exposure, not onADPresent, is what reports the show to the framework.
        callSplashAdShow();
    }

    @Override
    public void onADLoaded(final long expireTimestamp) {
        LogFactory.getLogger().i(TAG, () -> "onADExposure");
        // Stores the expiry from the SDK; isReady compares it with elapsedRealtime.
        this.expireTimestamp = expireTimestamp;
        callReady = true;
        // The download-confirm listener is attached only when serverExtra asked for the dialog.
        if (gdtSplashAd != null && showDownloadDialog) {
            gdtSplashAd.setDownloadConfirmListener(AdapterProxy.DOWNLOAD_CONFIRM_LISTENER);
        }
        // For bidding type 1 the price from getECPM is reported as a BidPrice before
        // callLoadSuccess.
        if (gdtSplashAd != null && getBiddingType() == 1) {
            int ecpm = gdtSplashAd.getECPM();
            callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
        }
        callLoadSuccess();
    }

    @Override
    public void onNoAD(final AdError error) {
        LogFactory.getLogger().i(TAG, () -> "onNoAD: " + (error == null ? "null" : error));
        // After a successful load, a no-ad callback is reported as a show error, with the SDK's
        // code and message appended when error is present.
        if (callReady) {
            TBError wmError = TBError.ERROR_ADN_SHOW.copy();
            wmError.setMessage(wmError.getMessage() + (error == null ? "; onNoAD" : String.format("; onNoAD: %d; %s", error.getErrorCode(), error.getErrorMsg())));
            callSplashAdShowError(new WMAdapterError(wmError.getErrorCode(), error == null ? "" : AdapterProxy.getDetailCode(error.getErrorMsg()), wmError.getMessage()));
        } else {
            callLoadFail(new WMAdapterError(error.getErrorCode(), AdapterProxy.getDetailCode(error.getErrorMsg()), error.getErrorMsg()));
        }
    }
}
