/*
 * Adapts one ad network's SDK to the WindMill mediation layer: it reports version numbers,
 * initializes the network SDK, builds bidding tokens, and forwards bid win or loss results to
 * loaded ads. During initialization it builds a privacy controller that the network SDK queries
 * later. That controller answers from the mediation's live personalization switch and from the
 * host's custom controller, which is cached in a field. Bidding helpers are static and need no
 * instance, while initialization and privacy updates run on the adapter instance.
 */
package com.velrilio.fanwei;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;
import com.ptg.adsdk.lib.interf.PtgAd;
import com.ptg.adsdk.lib.interf.PtgCustomController;
import com.ptg.adsdk.lib.model.AdBidLossReason;
import com.ptg.adsdk.lib.model.AdLocation;
import com.ptg.adsdk.lib.model.AdSlot;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;
import com.velrilio.sdk.models.WMBidResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterProxy extends WMCustomAdapterProxy {

    private static final String TAG = "fanwei.AdapterProxy";
    /**
     * Host-supplied privacy controller, assigned only on the first-initialization path of
     * initializeADN. Both the anonymous network controller and getPackages read it at call time,
     * so it stays null if the network SDK was already initialized or no custom controller was
     * configured.
     */
    private WMCustomController controller;


    /**
     * Builds the token map for a bid request. The placement id from localExtra becomes the slot
     * id, and the self-render flag and sdkType are passed through to the network SDK unchanged.
     * The token comes back under the single key "token".
     */
    public static Map<String, String> getBiddingToken(Map<String, Object> localExtra, boolean isSelfRender, int sdkType) {
        LogFactory.getLogger().i(TAG, () -> "getBiddingToken");
        String placementId = (String) localExtra.get("placementId");
        // An empty or missing placement id returns an empty map with no "token" key, so callers
        // must not expect that key to be present.
        if (TextUtils.isEmpty(placementId)) {
            LogFactory.getLogger().e(TAG, () -> "getBiddingToken failed, empty placementId");
            return new HashMap<>();
        }

        AdSlot slot = new AdSlot.Builder().setPtgSlotId(placementId).setSelfRender(isSelfRender).build();
        String biddingToken = PtgAdSdk.get().getBiddingToken(slot, sdkType);
        Map<String, String> extra = new HashMap<>();
        extra.put("token", biddingToken);
        return extra;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 29065;
    }

    @Override
    public String getNetworkSdkVersion() {
        // Fallback reported when the network SDK has no config or throws while reading it.
        String sdkVersion = "2.9.65";
        try {
            PtgSDKConfig config = PtgAdSdk.getConfig();
            if (config != null) {
                sdkVersion = config.getSdkVersionName();
            }
        } catch (Throwable throwable) {
            if (LogFactory.getLogger().isDebug()) {
                throwable.printStackTrace();
            }
        }
        return sdkVersion;
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> dspConfig) {
        try {
            String mediaId = (String) dspConfig.get("appId");
            String mediaSecret = (String) dspConfig.get("apiKey");

            // the secret itself is never written to the log
            LogFactory.getLogger().i(TAG, () -> "initializeADN mediaId: " + mediaId + " mediaSecret: " + (TextUtils.isEmpty(mediaSecret) ? mediaSecret : "***"));
            // When the network SDK is already up, success is reported at once and none of the
            // setup below runs, including the controller assignment.
            if (PtgAdSdk.isInitialized()) {
                callInitSuccess();
            } else {
                // The media id and secret are checked before anything is built, and each missing
                // value fails initialization with its own message suffix.
                if (TextUtils.isEmpty(mediaId)) {
                    TBError error = TBError.ERROR_ADN_INIT.copy();
                    error.setMessage(error.getMessage() + "; 渠道MediaId为空");
                    callInitFail(error.getErrorCode(), error.getMessage());
                    return;
                }

                if (TextUtils.isEmpty(mediaSecret)) {
                    TBError error = TBError.ERROR_ADN_INIT.copy();
                    error.setMessage(error.getMessage() + "; 渠道MediaSecret为空");
                    callInitFail(error.getErrorCode(), error.getMessage());
                    return;
                }

                String appName;
                // Any failure while resolving the app label falls back to "unknown" instead of
                // aborting initialization.
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                    appName = (String) packageManager.getApplicationLabel(applicationInfo);
                } catch (Throwable throwable) {
                    appName = "unknown";
                }

                // The personalization state is pushed before init so the network SDK starts with
                // the current consent. notifyPrivacyStatusChange keeps it in sync afterwards.
                boolean personalizedOn = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                LogFactory.getDebugger().d(TAG, () -> "setSupportPersonalized: " + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
                PtgAdSdk.setPersonalizedState(personalizedOn);

                WMAdConfig windMillAdConfig = WindMillAd.sharedAds().getAdConfig();
                // Sensor permission is set only when a custom controller exists; otherwise the
                // network SDK's own setting is left untouched.
                if (windMillAdConfig != null && windMillAdConfig.getCustomController() != null) {
                    controller = windMillAdConfig.getCustomController();
                    // 设备传感器状态
                    PtgAdSdk.setSensorStatus(controller.isCanUseSensor());
                }

                PtgSDKConfig.Builder builder = new PtgSDKConfig.Builder().setDebug(WindMillAd.sharedAds().isDebugEnable());
                // Each callback below runs when the network SDK asks, not now. That means they see
                // the current personalization switch and the controller field as they are at query
                // time.
                PtgCustomController ptgCustomController = new PtgCustomController() {

                    @Override
                    public List<String> getMediaInstalledPackages() {
                        // With personalization off, an empty package list is returned whatever the
                        // controller allows. With it on, the controller's packages are used when a
                        // controller exists.
                        boolean personalize = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                        LogFactory.getDebugger().d(TAG, () -> "getMediaInstalledPackages setSupportPersonalized: " + personalize);
                        if (personalize) {
                            if (controller != null) {
                                return getPackages();
                            }
                            return super.getMediaInstalledPackages();
                        }
                        return new ArrayList<>();
                    }

                    @Override
                    public boolean isAllowSDKObtainWifiState() {
                        // Wi-Fi state access is refused in every case, even when a controller is
                        // present.
                        return false;
                    }

                    @Override
                    public boolean isAllowSDKObtainWriteExternal() {
                        // Write-external permission depends only on the controller and ignores
                        // personalization.
                        if (controller != null) {
                            return controller.isCanUseWriteExternal();
                        }
                        return super.isAllowSDKObtainWriteExternal();
                    }

                    @Override
                    public AdLocation getMediaLocation() {
                        boolean personalize = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                        LogFactory.getDebugger().d(TAG, () -> "getMediaLocation setSupportPersonalized: " + personalize);
                        // A location is built only when personalization is on, a controller exists
                        // and it returns a non-null Location. In every other case the SDK's
                        // default result is used.
                        if (personalize) {
                            if (controller != null) {
                                Location location = controller.getLocation();
                                if (location != null) {
                                    // Only latitude and longitude are copied across; other
                                    // Location fields are dropped.
                                    AdLocation adLocation = new AdLocation();
                                    adLocation.setLatitude(location.getLatitude());
                                    adLocation.setLongitude(location.getLongitude());
                                    return adLocation;
                                }
                            }
                            return super.getMediaLocation();
                        }
                        return super.getMediaLocation();
                    }

                    @Override
                    public String getMediaDeviceImei() {
                        // The IMEI is never supplied from here; an empty string is returned
                        // whether or not a controller exists.
                        return "";
                    }

                    @Override
                    public String getMediaDeviceOaId() {
                        // The OAID value and its permission flag come from the controller without
                        // regard to personalization.
                        if (controller != null) {
                            return controller.getDevOaid();
                        }
                        return super.getMediaDeviceOaId();
                    }

                    @Override
                    public String getMediaMacAddress() {
                        // The MAC address is never supplied; an empty string is always returned.
                        return "";
                    }

                    @Override
                    public boolean isAllowHardDiskSizeKBytes() {
                        if (controller != null) {
                            return controller.isCanUseSpaceSize();
                        }
                        return super.isAllowHardDiskSizeKBytes();
                    }

                    @Override
                    public boolean isAllowSDKObtainLocation() {
                        boolean personalize = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                        LogFactory.getDebugger().d(TAG, () -> "isAllowSDKObtainLocation setSupportPersonalized: " + personalize);
                        // Location access needs personalization on. When it is on, the controller
                        // decides if one exists, and otherwise the SDK default applies.
                        if (personalize) {
                            if (controller != null) {
                                return controller.isCanUseLocation();
                            }
                            return super.isAllowSDKObtainLocation();
                        }
                        return false;
                    }

                    @Override
                    public boolean isAllowSDKInstallList() {
                        boolean personalize = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                        LogFactory.getDebugger().d(TAG, () -> "isAllowSDKInstallList setSupportPersonalized: " + personalize);
                        // Installed-app list access follows the same rule: false when
                        // personalization is off, the controller's answer when it is on.
                        if (personalize) {
                            if (controller != null) {
                                return controller.isCanUseAppList();
                            }
                            return super.isAllowSDKInstallList();
                        }
                        return false;
                    }

                    @Override
                    public boolean isAllowSDKObtainOaId() {
                        if (controller != null) {
                            return controller.isCanUseOaid();
                        }
                        return super.isAllowSDKObtainOaId();
                    }

                    @Override
                    public String getMediaAndroidId() {
                        // The Android id and its permission flag come from the controller when
                        // present, regardless of personalization.
                        if (controller != null) {
                            return controller.getAndroidId();
                        }
                        return super.getMediaAndroidId();
                    }

                    @Override
                    public boolean isAllowSDKObtainAndroidId() {
                        if (controller != null) {
                            return controller.isCanUseAndroidId();
                        }
                        return super.isAllowSDKObtainAndroidId();
                    }

                };

                builder.setPtgCustomController(ptgCustomController);
                // The builder goes to the pre-init hook before the app name, media id and secret
                // are set. Those three values are therefore applied after any changes the hook
                // makes.
                callInitBefore(builder);
                //初始化
                PtgAdSdk.init(context, builder.setAppName(appName).setMediaId(mediaId).setMediaSecret(mediaSecret).build(), new PtgAdSdk.Callback() {
                    @Override
                    public void fail(int code, String msg) {
                        // The network SDK's code and message are appended to the init error. For
                        // example, code 7 and "bad key" give a message ending in "; 渠道初始化报错: 7;
                        // bad key".
                        LogFactory.getLogger().i(TAG, () -> "init fail: " + code + ":" + msg);
                        TBError error = TBError.ERROR_ADN_INIT.copy();
                        error.setMessage(new StringBuilder(error.getMessage()).append(String.format("; 渠道初始化报错: %d; %s", code, msg)).toString());
                        callInitFail(error.getErrorCode(), error.getMessage());
                    }

                    @Override
                    public void success() {
                        LogFactory.getLogger().i(TAG, () -> "init success");
                        callInitSuccess();
                    }
                });
            }
        } catch (Throwable throwable) {
            // Any throwable during setup turns into an init failure carrying the exception
            // message. This includes a non-String appId or apiKey in dspConfig, so the failure
            // callback is still reached.
            if (LogFactory.getLogger().isDebug()) {
                throwable.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_INIT.copy();
            error.setMessage(error.getMessage() + "; 渠道初始化崩溃异常");
            error.setInternalMsg(throwable.getMessage());
            callInitFail(error.getErrorCode(), error.getMessage());
        }

    }

    /**
     * Turns the controller's PackageInfo list into package names and skips null entries. A null
     * controller, a null or empty list, or any exception all give an empty list.
     */
    private List<String> getPackages() {
        try {
            if (controller != null) {
                List<PackageInfo> installedPackages = controller.getInstalledPackages();
                if (installedPackages != null && !installedPackages.isEmpty()) {
                    List<String> packages = new ArrayList<>();
                    for (int i = 0; i < installedPackages.size(); i++) {
                        PackageInfo packageInfo = installedPackages.get(i);
                        if (packageInfo != null) {
                            packages.add(packageInfo.packageName);
                        }
                    }
                    return packages;
                }
            }
        } catch (Exception e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }


    /**
     * Translates the mediation bid result into a network notification. Nothing happens if either
     * argument is null.
     */
    public static void handleBiddingResult(WMBidResult bidResult, PtgAd ptgAd) {
        if (bidResult != null && ptgAd != null) {
            try {
                String winEcpmStr = bidResult.winEcpm;
                double winEcpm = 0;
                // A null winEcpm counts as 0. A non-numeric string throws, is caught below, and no
                // win or loss is reported at all.
                if (winEcpmStr != null) {
                    winEcpm = Double.parseDouble(winEcpmStr);
                }
                LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult: bidResult: " + bidResult);
                // On a win, the parsed price is passed as both the win price and the current
                // price. For example, "12.5" becomes notifyBidWin(ad, 12.5, 12.5).
                if (bidResult.isWin) {
                    // 竞价胜出
                    notifyBidWin(ptgAd, winEcpm, winEcpm);
                } else {
                    // On a loss, the winning price goes out with fixed loss code "1002" and
                    // winning-network id "-1".
                    notifyBidLoss(ptgAd, winEcpm, "1002", "-1");
                }
            } catch (Throwable e) {
                if (LogFactory.getLogger().isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The loseAdnId parameter is stored as the winning network id on the loss reason, and
     * currentEcpm is stored as the winning price.
     */
    public static void notifyBidLoss(PtgAd ptgAd, double currentEcpm, String loseReason, String loseAdnId) {
        if (ptgAd == null) {
            return;
        }
        try {
            AdBidLossReason reason = new AdBidLossReason();
            reason.setLossCode(loseReason);
            reason.setWinPrice(currentEcpm);
            reason.setWinAdnId(loseAdnId);
            // 竞价失败，上报数据给广告联盟
            LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult isWin: false ecpm：" + currentEcpm + " lossCode：" + loseReason + " winAdnId：" + loseAdnId);

            // Failures from the network SDK are caught and logged, so loss reporting never throws
            // to the caller.
            ptgAd.notifyBidLoss(reason);
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * Reports a win to the ad; a null ad is ignored and exceptions are swallowed.
     */
    public static void notifyBidWin(PtgAd ptgAd, double winEcpm, double currentEcpm) {
        if (ptgAd == null) {
            return;
        }
        try {
            // 竞价成功，上报数据给广告联盟
            LogFactory.getLogger().i(TAG, () -> "notifyBiddingResult isWin: true ecpm：" + winEcpm);
            ptgAd.notifyBidWin(winEcpm, currentEcpm);
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-reads the mediation's personalization switch and pushes it to the network SDK. The
     * controller callbacks read the switch live, so only the SDK's stored state needs this update.
     */
    @Override
    public void notifyPrivacyStatusChange() {
        try {
            LogFactory.getLogger().i(TAG, () -> "notifyPrivacyStatusChange isPersonalizedOn: " + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            PtgAdSdk.setPersonalizedState(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
        } catch (Exception e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        // A fixed value that does not depend on configuration or on the network SDK.
        return 2;
    }
}
