/*
 * Connects the ad network SDK behind AiClkAdManager to the mediation layer. It reports version
 * numbers, initializes the SDK, and turns the network's error strings into WMAdapterError objects
 * for adapters such as BannerAdAdapter. initializeADN takes the host's WMCustomController from the
 * shared WindMillAd config and stores it in a field. It then passes the SDK a QMCustomControl
 * whose callbacks read that field each time the SDK asks about device identifiers, location or
 * installed apps. Initialization calls callInitBefore, init and callInitSuccess in that order, and
 * any Throwable becomes callInitFail.
 */
package com.velrilio.qumeng;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.text.TextUtils;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IQLocation;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 适配器代理层，负责初始化和提供版本信息等功能
 */
public class AdapterProxy extends WMCustomAdapterProxy {

    private static final String TAG = "qumeng.AdapterProxy";
    /**
     * Assigned in initializeADN only when the config provides a non-null controller. While it is
     * null, every custom-control callback falls back to the SDK's default; a later init without a
     * controller leaves any earlier value in place.
     */
    private WMCustomController controller;

    /**
     * Parses errorJSON for err_code, reason_code and err_msg, and builds the structured error only
     * when err_msg is non-empty. Example: {"err_code":5,"reason_code":7,"err_msg":"no fill"} gives
     * WMAdapterError(5, "7", "no fill"). A missing err_code or reason_code becomes 0 through
     * optInt.
     */
    public static WMAdapterError getAdapterError(int code, String errorJSON) {
        WMAdapterError adapterError = null;
        try {
            if (!TextUtils.isEmpty(errorJSON)) {
                JSONObject jsonObject = new JSONObject(errorJSON);
                int adnCode = jsonObject.optInt("err_code");
                int innerCode = jsonObject.optInt("reason_code");
                String adnMsg = jsonObject.optString("err_msg");
                if (!TextUtils.isEmpty(adnMsg)) {
                    adapterError = new WMAdapterError(adnCode, String.valueOf(innerCode), adnMsg);
                }
            }
        } catch (Exception e) {
            // A parse failure, for instance plain text such as "timeout", is swallowed; the stack
            // trace is printed only in debug mode and the fallback below is used.
            if (LogFactory.getLogger().isDebug())
                e.printStackTrace();
        }
        // The fallback keeps the caller's code and uses the raw string as the message, so even an
        // empty or non-JSON string still produces an error object.
        return adapterError == null ? new WMAdapterError(code, errorJSON) : adapterError;
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 50000;
    }

    @Override
    public String getNetworkSdkVersion() {
        // Asks the network SDK for its version at call time instead of returning a fixed string.
        return AiClkAdManager.getSdkVersion();
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> extra) {
        try {
            String appId = (String) extra.get("appId");
            LogFactory.getDebugger().d(TAG, () -> "initializeADN Start ");
            // Without a config, or with a config that has no controller, the field keeps its
            // current value.
            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            if (adConfig != null) {
                if (adConfig.getCustomController() != null) {
                    this.controller = adConfig.getCustomController();
                }
            }
            // The anonymous control is built once per init. Its methods run whenever the SDK
            // queries them, so they see the current controller and personalization setting at that
            // moment.
            QMConfig.Builder builder = new QMConfig.Builder()
                    .customControl(new QMCustomControl() {
                        @Override
                        public String getAndroidId() {
                            if (controller != null) {
                                return controller.getAndroidId();
                            } else {
                                return super.getAndroidId();
                            }
                        }

                        @Override
                        public boolean isCanUseAppList() {
                            // When personalized advertising is off, app-list access is refused
                            // whatever the controller says.
                            final boolean setSupportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                            LogFactory.getDebugger().d(TAG, () -> "isCanUseAppList setSupportPersonalized: " + setSupportPersonalized);
                            if (!setSupportPersonalized) {
                                return false;
                            }
                            if (controller != null) {
                                return controller.isCanUseAppList();
                            } else {
                                return super.isCanUseAppList();
                            }
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            // Phone-state access is refused in every case, whether or not a
                            // controller is present.
                            return false;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            if (controller != null) {
                                return controller.isCanUseAndroidId();
                            } else {
                                return super.isCanUseAndroidId();
                            }
                        }

                        @Override
                        public boolean isCanUseOaid() {
                            if (controller != null) {
                                return (TextUtils.isEmpty(controller.getDevOaid()));
                            } else {
                                return super.isCanUseOaid();
                            }
                        }

                        // Returns the developer-supplied OAID when a controller exists, otherwise
                        // the SDK default.
                        @Override
                        public String getOaid() {
                            if (controller != null) {
                                return controller.getDevOaid();
                            } else {
                                return super.getOaid();
                            }
                        }

                        @Override
                        public IQLocation getQLocation() {
                            // With personalization off, or with no controller location, the SDK's
                            // own default location is returned. Only a non-null controller
                            // location is wrapped in QMLocation.
                            final boolean setSupportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                            LogFactory.getDebugger().d(TAG, () -> "getQLocation setSupportPersonalized: " + setSupportPersonalized);
                            if (!setSupportPersonalized) {
                                return super.getQLocation();
                            }
                            if (controller != null) {
                                if (controller.getLocation() != null)
                                    return new QMLocation(controller.getLocation());
                                else
                                    return super.getQLocation();
                            } else {
                                return super.getQLocation();
                            }
                        }

                        @Override
                        public List<PackageInfo> getAppList() {
                            // With personalization off this returns an empty list rather than the
                            // SDK default. Otherwise it returns the controller's installed
                            // packages, or the default when no controller is set.
                            final boolean setSupportPersonalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
                            LogFactory.getDebugger().d(TAG, () -> "getAppList setSupportPersonalized: " + setSupportPersonalized);
                            if (!setSupportPersonalized) {
                                return new ArrayList<>();
                            }
                            if (controller != null) {
                                return controller.getInstalledPackages();
                            } else {
                                return super.getAppList();
                            }
                        }
                    });

            // callInitBefore receives the builder before build(context), so hooks can still change
            // the configuration. Success is reported as soon as init returns without throwing.
            callInitBefore(builder);
            AiClkAdManager.getInstance().init(builder.build(context));
            callInitSuccess();
        } catch (Throwable throwable) {
            if (LogFactory.getLogger().isDebug()) {
                throwable.printStackTrace();
            }
            // Changes a copy of ERROR_ADN_INIT, not the constant itself. The internal message is
            // set on the copy, but only the code and message are passed to callInitFail.
            TBError initError = TBError.ERROR_ADN_INIT.copy();
            initError.setMessage(initError.getMessage() + "; " + "渠道初始化崩溃异常");
            initError.setInternalMsg(throwable.getMessage());
            callInitFail(initError.getErrorCode(), initError.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {
        try {
            // Only logs the change. The custom-control callbacks read isPersonalizedAdvertisingOn
            // on every call instead of storing it, so a later query picks up the new setting.
            LogFactory.getLogger().i(TAG, () -> "notifyPrivacyStatusChange");
        } catch (Exception e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adapts an Android Location to the SDK's IQLocation. In this file it is only built from a
     * non-null controller location, and getType always reports 1.
     */
    public class QMLocation implements IQLocation {
        private Location location;

        public QMLocation(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public int getType() {
            return 1;
        }
    }
}
