/*
 * Sets up the network SDK for the mediation layer and forwards bidding results to the network's ad
 * objects. initializeADN checks the app id and api key from the init map. It then configures a
 * WMAdSdk.Builder with personalization, debug and an anonymous privacy controller, hands the
 * builder to callInitBefore, and builds and starts the SDK, reporting the outcome through the
 * callInit* methods. The SDK queries the privacy controller later; each of its callbacks reads the
 * personalized-ads switch again or defers to the host's WMCustomController captured during
 * initialization. notifyPrivacyStatusChange pushes later changes of the switch to the SDK.
 */
package com.velrilio.wangmai;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.WMCustomPrivateController;
import com.wangmai.appsdkdex.ads.WMAdInterstitial;
import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wangmai.appsdkdex.ads.WMAdSplashad;
import com.wangmai.common.bean.WMLocation;
import com.wangmai.common.utils.ConstantInfo;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;
import com.velrilio.sdk.models.WMBidResult;

import java.util.Map;

/**
 * Keeps the host's custom controller in an instance field so the privacy callbacks built in
 * initializeADN can read it after initialization returns.
 */
public class AdapterProxy extends WMCustomAdapterProxy {

    private static final String TAG = "wangmai.AdapterProxy";
    /**
     * Stays null when the config or its custom controller is missing, and every callback that
     * consults it then uses the superclass value.
     */
    private WMCustomController controller;

    /**
     * Static, so an adapter can pass any of its channel objects. Null data or a null result only
     * logs an error.
     */
    public static void notifyBiddingResult(Object biddingAdData, WMBidResult bidResult) {
        if (biddingAdData != null && bidResult != null) {
            try {
                LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult: " + bidResult);
                boolean isWin = bidResult.isWin;
                String winEcpm = bidResult.winEcpm;
                // A null winEcpm counts as 0 and "12.5" parses to 12.5. Non-numeric text throws
                // NumberFormatException, which the catch logs, so no notice is sent. The parsed
                // value appears only in the log line.
                double winEcpmd = 0;
                if(winEcpm!=null){
                    winEcpmd = Double.parseDouble(winEcpm);
                }
                final double ecpm = winEcpmd;
                // Only a win triggers a call: the notice goes with a null info map to whichever of
                // the four ad types the object is, and any other type is ignored. On a loss
                // nothing is sent.
                if(isWin) {
                    LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult isWin：" + isWin + " ecpm：" + ecpm);
                    if (biddingAdData instanceof WMAdSplashad) {
                        ((WMAdSplashad) biddingAdData).sendWinNotificationWithInfo(null);
                    } else if (biddingAdData instanceof WMAdInterstitial) {
                        ((WMAdInterstitial) biddingAdData).sendWinNotificationWithInfo(null);
                    } else if (biddingAdData instanceof WMAdRewardVideo) {
                        ((WMAdRewardVideo) biddingAdData).sendWinNotificationWithInfo(null);
                    } else if (biddingAdData instanceof WmNativeAd) {
                        ((WmNativeAd) biddingAdData).sendWinNotificationWithInfo(null);
                    }
                }
            } catch (Exception e) {
                if (LogFactory.getLogger().isDebug()) {
                    e.printStackTrace();
                }
                LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
            }
        } else {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: biddingAdData or bidResult is null");
        }
    }

    @Override
    public void initializeADN(Context context, final Map<String, Object> map) {

        try {
            // The custom controller is captured before the builder is configured, because the
            // anonymous controller below reads this field.
            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            // 设置自定义
            if (adConfig != null && adConfig.getCustomController() != null) {
                controller = adConfig.getCustomController();
            }
            String appToken = (String) map.get("appId");
            String apiKey = (String) map.get("apiKey");
            String wxAppId = WindMillAd.sharedAds().getWxOpenAppId();
            // Both values must be non-empty Strings. If either is missing, initialization fails at
            // once without touching the SDK. A non-String value makes the cast throw, and the
            // outer catch reports that as an init crash.
            if (TextUtils.isEmpty(appToken) || TextUtils.isEmpty(apiKey)) {
                TBError error = TBError.ERROR_ADN_INIT.copy();
                error.setMessage(error.getMessage() + "; 渠道AppToken 或 AppKey为空");
                callInitFail(error.getErrorCode(), error.getMessage());
                return;
            }
            LogFactory.getLogger().i(TAG, () -> "initializeADN" + " appToken: " + appToken);
            WMAdSdk.Builder builder = new WMAdSdk.Builder();
            LogFactory.getDebugger().d(TAG, () -> "setSupportPersonalized: " + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            // The switch is read once here for the builder. Later changes reach the SDK through
            // notifyPrivacyStatusChange, and the controller callbacks read the switch again on
            // each call.
            builder.enablePersonalized(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            builder.debug(WindMillAd.sharedAds().isDebugEnable());
            // The location, app list and install-package callbacks return false or the superclass
            // value when personalization is off, before the host controller is asked.
            builder.setPrivateController(new WMCustomPrivateController() {

                @Override
                public WMLocation getLocation() {
                    // With personalization on and a host location available, only its latitude and
                    // longitude are copied into a new WMLocation. A null location or no controller
                    // falls back to the superclass.
                    boolean supportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                    LogFactory.getDebugger().d(TAG, () -> "getLocation setSupportPersonalized: " + supportPersonalized);
                    if (!supportPersonalized) {
                        return super.getLocation();
                    }
                    // 自定义设置
                    if (controller != null) {
                        Location location = controller.getLocation();
                        if (location != null) {
                            WMLocation wmLocation = new WMLocation();
                            wmLocation.setLatitude(location.getLatitude());
                            wmLocation.setLongitude(location.getLongitude());
                            return wmLocation;
                        }
                    }
                    return super.getLocation();
                }

                // The IMEI and MAC address are always reported as empty, and phone and Wi-Fi state
                // as not usable, whatever the host controller says.
                @Override
                public String getDevImei() {
                    return "";
                }
                @Override
                public String getDevMacAddress() {
                    return "";
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return false;
                }

                @Override
                public boolean isCanUseLocation() {
                    boolean supportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                    LogFactory.getDebugger().d(TAG, () -> "isCanUseLocation setSupportPersonalized: " + supportPersonalized);
                    if (!supportPersonalized) {
                        return false;
                    }
                    if (controller != null) {
                        return controller.isCanUseLocation();
                    }
                    return super.isCanUseLocation();
                }

                // The OAID callbacks ignore the personalization switch and depend only on whether
                // a host controller exists.
                @Override
                public String getDevOaid() {
                    if (controller != null) {
                        return controller.getDevOaid();
                    }
                    return super.getDevOaid();
                }

                @Override
                public boolean isCanUseAppList() {
                    boolean supportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                    LogFactory.getDebugger().d(TAG, () -> "isCanUseAppList setSupportPersonalized: " + supportPersonalized);
                    if (!supportPersonalized) {
                        return false;
                    }
                    if (controller != null) {
                        return controller.isCanUseAppList();
                    }
                    return super.isCanUseAppList();
                }

                @Override
                public boolean isCanUseInstallPackages() {
                    boolean supportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                    LogFactory.getDebugger().d(TAG, () -> "isCanUseInstallPackages setSupportPersonalized: " + supportPersonalized);
                    if (!supportPersonalized) {
                        return false;
                    }
                    if (controller != null) {
                        return controller.isCanUseAppList();
                    }
                    return super.isCanUseInstallPackages();
                }

                @Override
                public boolean isCanUseOaid() {
                    if (controller != null) {
                        return controller.isCanUseOaid();
                    }
                    return super.isCanUseOaid();
                }

                @Override
                public boolean isCanUsePermissionRecordAudio() {
                    if (controller != null) {
                        return controller.isCanUsePermissionRecordAudio();
                    }
                    return super.isCanUsePermissionRecordAudio();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    if (controller != null) {
                        return controller.isCanUseWriteExternal();
                    }
                    return super.isCanUseWriteExternal();
                }
            });
            // Sensor use is set only when a host controller exists; otherwise the builder keeps
            // its own default.
            if (controller != null) {
                builder.enableSensor(controller.isCanUseSensor());
            }
            // The hook receives the builder after the adapter's privacy and debug settings and
            // before the token, key and wx app id are applied and the SDK is built.
            callInitBefore(builder);
            // Success or failure is reported later through the callback, and a throw from build or
            // init is caught below.
            builder.setToken(appToken)
                    .setkey(apiKey)
                    .setWXAppId(wxAppId)
                    .build(context)
                    .init(new WMAdSdk.IInitCallback() {
                @Override
                public void onFail(String s) {
                    LogFactory.getLogger().i(TAG, () -> "initializeADN fail: " + s);
                    TBError error = TBError.ERROR_ADN_INIT.copy();
                    // The SDK's failure text is appended to the copied ERROR_ADN_INIT message.
                    error.setMessage(error.getMessage() + String.format("; 渠道初始化报错: %s", s));
                    callInitFail(error.getErrorCode(), error.getMessage());
                }

                @Override
                public void onSuccess() {
                    LogFactory.getLogger().i(TAG, () -> "initializeADN complete ，callInitSuccess");
                    callInitSuccess();
                }

            });
        } catch (Throwable e) {
            LogFactory.getLogger().i(TAG, () -> "initializeADN crash: " + e.getMessage());
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_INIT.copy();
            error.setMessage(error.getMessage() + "; 渠道初始化崩溃异常");
            error.setInternalMsg(e.getMessage());
            callInitFail(error.getErrorCode(), error.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {

        return WMAdSdk.getSdkVersion();
    }

    @Override
    public int getAdapterSdkVersion() {

        // 获取适配器版本
        return 39000;
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {

        try {
            LogFactory.getDebugger().d(TAG,() -> "notifyPrivacyStatusChange: " + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            ConstantInfo.setEnablePersonalized(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
        } catch (Exception e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
    }

}
