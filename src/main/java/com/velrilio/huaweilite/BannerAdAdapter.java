/*
 * Loads a banner view from the HwAds SDK and exposes it through the framework's custom banner
 * adapter. The public loadAd validates placementId and maps the adSize string to a BannerAdSize on
 * the caller's thread, then posts the private loadAd to the main looper, which creates the
 * BannerView, attaches an AdListener and starts the request. The listener sets isReady and
 * forwards load, show, click and close events, so isReady returns true only after onAdLoaded.
 * destroyAd destroys the view and clears readiness.
 */
package com.velrilio.huaweilite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

/**
 *
 * 华为渠道 Banner 广告适配器
 *
 */
public class BannerAdAdapter extends WMCustomBannerAdapter {

    private static final String TAG = "huaweilite.BannerAdAdapter";
    /**
     * Set only by the listener's onAdLoaded; cleared at the start of each loadAd and in destroyAd.
     */
    private Boolean isReady = false;
    private String placementId;
    private BannerView bannerView;
    /**
     * Main-looper handler, so the BannerView is created and loaded on the main thread whichever
     * thread calls loadAd.
     */
    private Handler handler;

    public BannerAdAdapter() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isReady() {
        return bannerView != null && isReady;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (bannerView != null) {
            // Destroys the SDK view before the reference is dropped.
            bannerView.destroy();
            bannerView = null;
        }
        isReady = false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Cleared first so a reload in progress is never reported ready from the previous ad.
            isReady = false;
            //默认广告尺寸为 ADVANCED
            BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_ADVANCED;
            placementId = (String) serverExtra.get("placementId");
            int width = 0;
            int height = 0;
            try {

                String adSize = (String) serverExtra.get("adSize");
                // A missing or empty adSize keeps BANNER_SIZE_ADVANCED and leaves width and height
                // at 0, values that only reach the log line.
                if (!TextUtils.isEmpty(adSize)) {
                    // 确定广告的尺寸，尺寸大小必须属于华为广告 SDK 定义的广告尺寸
                    switch (adSize) {
                        case "320x50":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_320_50;
                            break;
                        case "320x100":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_320_100;
                            break;
                        case "300x250":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_300_250;
                            break;
                        case "360x57":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
                            break;
                        case "360x144":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_360_144;
                            break;
                        case "468x60":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_468_60;
                            break;
                        case "728x90":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_728_90;
                            break;
                        case "SMART":
                            bannerAdSize = BannerAdSize.BANNER_SIZE_SMART;
                            break;
                        case "ADVANCED":
                        default:
                            LogFactory.getLogger().w(TAG, () -> "unsupported adSize: " + adSize);
                            break;
                    }
                    // Width and height are read from the chosen size and used only for the log
                    // line below.
                    width = bannerAdSize.getWidth();
                    height = bannerAdSize.getHeight();
                }
            } catch (Exception e) {
                LogFactory.getLogger().e(TAG, () -> " BannerAdSize error " + e.getMessage());
                height = 0;
            }

            // Copied into effectively final locals so the logging lambda can capture them.
            int finalWidth = width;
            int finalHeight = height;
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId + " " + finalWidth + ":" + finalHeight);
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            // Rejects a null context before anything is posted, reporting it as a load failure
            // with the same internal code as an empty placementId.
            if (context == null || bannerAdSize == null) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                error.setInternalCode(141);
                error.setMessage(error.getMessage() + ": 传入的渠道代码位等参数为空 context or adSize is null");
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            BannerAdSize finalBannerAdSize = bannerAdSize;
            // The load itself runs later on the main thread; this method returns before any
            // listener callback can fire.
            handler.post(() -> {
                loadAd(context, finalBannerAdSize);
            });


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

    private void loadAd(Context context, BannerAdSize bannerAdSize) {
        try {
            // The new view becomes the object returned by getBannerView and getChannelObject.
            bannerView = new BannerView(context);
            bannerView.setBannerAdSize(bannerAdSize);
            bannerView.setAdId(placementId);
            //监听广告
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //广告关闭
                    LogFactory.getLogger().i(TAG, () -> " onAdClosed()");
                    callBannerAdClosed();
                }

                @Override
                public void onAdFailed(final int i) {
                    //广告加载失败
                    LogFactory.getLogger().i(TAG, () -> " onAdFailedToLoad:" + i);
                    // The SDK's integer failure code is passed straight through as the error code.
                    callLoadFail(new WMAdapterError(i, "onAdFailedToLoad"));
                }

                @Override
                public void onAdLoaded() {
                    //广告加载成功
                    LogFactory.getLogger().i(TAG, () -> " onAdLoaded()");
                    // Readiness is set before callLoadSuccess so the framework sees isReady true
                    // when notified.
                    isReady = true;
                    callLoadSuccess();
                }

                @Override
                public void onAdClicked() {
                    //广告点击事件
                    callBannerAdClick();
                }

                // onAdOpened is the event that reports the banner as shown to the framework.
                @Override
                public void onAdOpened() {
                    //广告展开
                    callBannerAdShow();
                }
            });

            //填充广告参数并加载广告
            AdParam adParam = new AdParam.Builder()
                    .build();
            // Requests with a default AdParam; the outcome arrives only through the listener
            // above.
            bannerView.loadAd(adParam);
        } catch (Exception e) {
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
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public Object getChannelObject() {
        return bannerView;
    }

    @Override
    public void notifyBiddingResult(WMBidResult biddingResult) {
    }

}
