/*
 * Plugs the Meishu ad network into the WindMill mediation layer as a custom adapter, reporting
 * version numbers and initializing the network SDK. initializeADN reads the channel app id and
 * fails fast when it is empty. It then builds an MSAdConfig whose privacy callbacks consult the
 * app's WMCustomController, if one exists, and the global personalization switch. The builder goes
 * to callInitBefore before the app id is set and AdSdk.init runs, and the result is reported
 * through callInitSuccess or callInitFail.
 */
package com.velrilio.meishu;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

public class AdapterProxy
        extends WMCustomAdapterProxy {
    private static final String TAG = "meishu.AdapterProxy";

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 50000;
    }

    /**
     * The Meishu SDK version is read from the SDK at call time rather than hard-coded.
     */
    @Override
    public String getNetworkSdkVersion() {
        return AdSdk.getVersionName();
    }

    /**
     * Does nothing on a privacy change; the callbacks below read the controller and the
     * personalization switch afresh each time the SDK calls them.
     */
    @Override
    public void notifyPrivacyStatusChange() {
    }

    /**
     * Shared between initializeADN and the MSAdConfig callbacks; it is null unless an ad config
     * with a custom controller has been seen, and while null the callbacks fall back to the SDK
     * defaults.
     */
    private WMCustomController controller;

    @Override
    public void initializeADN(Context context, Map<String, Object> extra) {
        try {
            // The lookup and the cast run inside the try, so a null extra map or a non-String
            // appId ends in the Throwable handler and callInitFail.
            String appId = (String) extra.get("appId");
            // The Wx open app id from the shared WindMill instance is passed to the SDK through
            // setWxAppid.
            String appKey = WindMillAd.sharedAds().getWxOpenAppId();
            LogFactory.getDebugger().d(TAG, () -> "initializeADN Start ");
            // A null or empty app id stops initialization with a copy of ERROR_ADN_INIT whose
            // message gets an explanatory suffix.
            if (TextUtils.isEmpty(appId)) {
                TBError error = TBError.ERROR_ADN_INIT.copy();
                error.setMessage(error.getMessage() + "; 渠道AppId为空");
                callInitFail(error.getErrorCode(), error.getMessage());
                return;
            }
            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            if (adConfig != null && adConfig.getCustomController() != null) {
                controller = adConfig.getCustomController();
            }
            // OAID use is on when there is no controller or the controller allows it; mediation is
            // turned off and download confirmation is set to 1.
            MSAdConfig.Builder builder = new MSAdConfig.Builder()
                    .enableDebug(WindMillAd.sharedAds().isDebugEnable())
                    .userId(WindMillAd.sharedAds().getUserId())
                    .setWxAppid(appKey)
                    .setUseMediation(false)
                    .enableOaid(controller == null || controller.isCanUseOaid())
                                .downloadConfirm(1)
                    .customController(new MSAdConfig.CustomController() {
                        // Storage permission follows the controller when one is present, and the
                        // SDK default otherwise.
                        @Override
                        public boolean canUseStoragePermission() {
                            if (controller != null) {
                                return controller.isCanUseWriteExternal();
                            }
                            return super.canUseStoragePermission();
                        }

                        // Phone state is always refused, whatever the controller says.
                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        // Reading installed packages needs the personalization switch on; only
                        // then does the controller decide, or the SDK default without one, so a
                        // switch that is off gives false even when the controller allows it.
                        @Override
                        public boolean canReadInstalledPackages() {
                            boolean setSupportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                            LogFactory.getDebugger().d(TAG, () -> "canReadInstalledPackages setSupportPersonalized: " + setSupportPersonalized);
                            if (!setSupportPersonalized) {
                                return false;
                            }
                            if (controller != null) {
                                return controller.isCanUseAppList();
                            }
                            return super.canReadInstalledPackages();
                        }

                        // With personalization off, the SDK's own default location is returned
                        // rather than null; only with it on does the controller's location take
                        // over.
                        @Override
                        public Location getLocation() {
                            boolean setSupportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                            LogFactory.getDebugger().d(TAG, () -> "getLocation setSupportPersonalized: " + setSupportPersonalized);
                            if (!setSupportPersonalized) {
                                return super.getLocation();
                            }
                            if (controller != null) {
                                return controller.getLocation();
                            }
                            return super.getLocation();
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            if (controller != null) {
                                return controller.isCanUseAndroidId();
                            }
                            return super.isCanUseAndroidId();
                        }

                        // Location use is gated like the installed-package check, so a switch that
                        // is off gives false.
                        @Override
                        public boolean isCanUseLocation() {
                            boolean setSupportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                            LogFactory.getDebugger().d(TAG, () -> "isCanUseLocation setSupportPersonalized: " + setSupportPersonalized);
                            if (!setSupportPersonalized) {
                                return false;
                            }
                            if (controller != null) {
                                return controller.isCanUseLocation();
                            }
                            return super.isCanUseLocation();
                        }

                        @Override
                        public boolean isCanUsePermissionRecordAudio() {
                            if (controller != null) {
                                return controller.isCanUsePermissionRecordAudio();
                            }
                            return super.isCanUsePermissionRecordAudio();
                        }

                        // Wi-Fi state is always refused.
                        @Override
                        public boolean isCanUseWifiState() {
                            return false;
                        }

                        // The Android id here and the OAID below come from the controller when one
                        // exists, and from the SDK default otherwise.
                        @Override
                        public String getAndroidId() {
                            if (controller != null) {
                                return controller.getAndroidId();
                            }
                            return super.getAndroidId();
                        }

                        @Override
                        public String getOaid() {
                            if (controller != null) {
                                return controller.getDevOaid();
                            }
                            return super.getOaid();
                        }

                    });

            // The hook receives the builder before the app id is applied and the config is built,
            // so its other settings can still be adjusted there.
            callInitBefore(builder);

            AdSdk.init(context, builder.appId(appId).build());
            // Success is reported only after AdSdk.init returns; if init throws, control goes to
            // the handler instead.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            TBError error = TBError.ERROR_ADN_INIT.copy();
            error.setMessage(error.getMessage() + "; 渠道初始化崩溃异常");
            error.setInternalMsg(e.getMessage());
            callInitFail(error.getErrorCode(), error.getMessage());
        }
    }
}
