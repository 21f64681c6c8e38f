/*
 * Application subclass that wires up the app's SDKs, modules and libraries at startup.
 * initMddModule first initialises the app context and the shared-preferences helper, then runs
 * initCore (SDKs, then network and third-party ad modules) and initLibrary (a global config
 * provider). The provider and transformer hooks registered here read preferences, AppInfoModel or
 * string resources each time they are invoked, not once at startup. For example, the token getter
 * returns whatever is stored at the moment of each call.
 */
package com.veldato.maiduidui.host;

import android.content.Context;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.network.NetworkConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.other.CheckThirdAdMaterialProvider;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import app.util2.AppContext;
import app.util2.SpHelper;

import app.config2.AdEventHandler;
import app.config3.DeviceBridge;
import app.config10.ProviderHolder;

import com.veldato.maiduidui.log.LogManager;

import app.util5.JsonUtils2;
import app.common.Logger;
import app.util5.IoExecutor;

import net.traffic.HttpTrafficLogger;

import prirero.ErrorReportingInterceptor;
import prirero.GtmReplaceResolver;

import opencc.ChineseTransformer;
import opencc.TransformHost;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * 宿主主应用。
 * <p>
 * 集中管理 SDK、模块与基础库的初始化逻辑。
 */
public final class HostApplication extends MddApplication {
    @Override
    public void initMddModule() {
        super.initMddModule();
        AppContext.init(this);
        // This must come before initCore and initLibrary, because their code reads preferences
        // through SpHelper.
        SpHelper.init(this, "app_mdd_sp");
        initCore();
        initLibrary();
    }

    private void initCore() {
        // 初始化三方SDK
        initSdks();
        // 初始化核心功能模块
        initModules();
    }

    private void initLibrary() {
        // Global provider that library code consults for context, channel, IDs, login token,
        // status flags, executor and error strings; each getter reads its source on every call.
        ProviderHolder.setProvider(new ProviderHolder.ConfigProvider() {
            @Override
            public Context getContext() {
                return MddApplication.getApp();
            }

            @Override
            public String getAppChannel() {
                return AppInfoModel.APP_CHANNEL;
            }

            @Override
            public String getUniqueId() {
                return AppInfoModel.UNIQUE_ID;
            }

            @Override
            public String getToken() {
                return SpHelper.getString("TOKEN");
            }

            @Override
            public boolean isPad() {
                return AppInfoModel.isPad();
            }

            @Override
            public int getThirdStatus() {
                // Both status flags default to 0 when the preference is missing.
                return SpHelper.getInt("thirdStatus", 0);
            }

            @Override
            public int getVisitorStatus() {
                return SpHelper.getInt("visitorStatus", 0);
            }

            @Override
            public Executor getExecutor() {
                return IoExecutor.getInstance();
            }

            @Override
            public String getNetworkErrorToast() {
                return HostApplication.this.getString(R.string.mdd_network_error_toast);
            }

            @Override
            public String getServiceErrorTips() {
                return HostApplication.this.getString(R.string.mdd_service_error_tips);
            }

            @Override
            public String formatString(int stringResId, Object... formatArgs) {
                // Uses the static app instance rather than this, formatting the resource with the
                // given arguments as Context.getString does.
                return MddApplication.app.getString(stringResId, formatArgs);
            }
        });
    }

    private void initModules() {
        // An HTTP traffic logger is installed only when shouldEnableTrafficLog(false, false)
        // returns true; otherwise null is passed and none is set.
        NetworkConfig.setHttpLogger(NetworkConfig.shouldEnableTrafficLog(false, false)
                ? new HttpTrafficLogger(this, "module-network")
                : null);
        // HTTP logging defaults to off when no preference is stored.
        NetworkConfig.INSTANCE.setOpenHttpLog(SpHelper.getBoolean("IS_OPEN_HTTP_LOG", false));
        NetworkConfig.INSTANCE.setHttpDnsBlacklist(SpHelper.getString("HTTPDNS_BLACKLIST "));
        // Adds the two login endpoints to the network module's host whitelist.
        NetworkConfig.INSTANCE.getHostWhitelist().add("api/memberlogin/oneKeyLoginV2");
        NetworkConfig.INSTANCE.getHostWhitelist().add("api/memberlogin/codeLoginV2");
        NetworkConfig.setReportCallback(new NetworkConfig.ReportCallback() {
            @Override
            public void onReport(String str, String str2, String str3, String str4) {
                LogManager.reportNetworkEvent(HostApplication.this, str, str2, str3, str4);
            }

            @Override
            public void onHttpDnsHosts(String str) {
                // Null or empty host strings are ignored, so only non-empty ones reach
                // HttpDnsHelper.
                if (str != null && !str.isEmpty()) {
                    HttpDnsHelper.Companion.addHost(str, true);
                }
            }

            @Override
            public void onError(Exception exc) {
                // Network module exceptions are routed to the application's cached exception
                // reporting.
                MddApplication.reportCachedException(exc);
            }
        });
        NetworkConfig.setErrorInterceptor(new ErrorReportingInterceptor());
        NetworkConfig.setGtmResolver(new GtmReplaceResolver());
        NetworkConfig.setDnsProvider(new NetworkSettingsProvider());
        ThirdAdModuleConfig.INSTANCE.setAdMaterialInspectionProvider(new CheckThirdAdMaterialProvider());
        ThirdAdModuleConfig.INSTANCE.setAdListenerHandler(new AdEventHandler());
        ThirdAdModuleConfig.INSTANCE.setLogEventListener(new ThirdAdModuleConfig.ILogEventListener() {
            @Override
            public void eventAdImage(@NotNull String requestId, @NotNull String adPid, @NotNull ThirdAdInfo thirdAdInfo,
                                     @NotNull String adTitle, @NotNull String adDesc, int pageIndex,
                                     @NotNull String adImageUrl) {
                // Ad events without an image URL are dropped and produce no log.
                if (adImageUrl.length() == 0) return;
                AdFirmInfo adFirmInfo = thirdAdInfo.getAdFirmInfo();
                // Falls back to "-1" when the ad has no firm info or that info has no final firm
                // id.
                String mddDotAdFinalFirmId = "-1";
                if (adFirmInfo != null) {
                    String mddDotAdFinalFirmId2 = adFirmInfo.getMddDotAdFinalFirmId();
                    if (mddDotAdFinalFirmId2 != null) mddDotAdFinalFirmId = mddDotAdFinalFirmId2;
                }
                // The label carries firm id, placement id, page index and request id, and the
                // detail carries title, description and image URL. Both are converted to the old
                // format before being logged under the ad_meta_data event.
                LogLabelJsonData labelData = LogFormatter.newLogLabel(4);
                labelData.putParam0("PARAM_0", mddDotAdFinalFirmId);
                labelData.putParam1("PARAM_1", adPid);
                labelData.putParam2("PARAM_2", pageIndex);
                labelData.putParam3("PARAM_3", requestId);
                LogDetailJsonData detailData = LogFormatter.newLogDetail();
                detailData.putDataV1("ad_title", adTitle);
                detailData.putDataV1("ad_desc", adDesc);
                detailData.putDataV1("ad_url", adImageUrl);
                LogManager.logEvent(
                        HostApplication.this,
                        "-1",
                        "ad_meta_data",
                        labelData.createOldLabel(),
                        LogFormatter.emptyLogRecord(),
                        detailData.createOldJson());
            }
        });
    }

    private void initSdks() {
        // The transformer gets its context, JSON conversion, executor, region check and logging
        // from the app through these hooks.
        ChineseTransformer.getInstance().init(new TransformHost() {
            @Override
            public Context getContext() {
                return HostApplication.this;
            }

            @Override
            public String toJson(Object obj) {
                return JsonUtils2.toJson4(obj);
            }

            @Override
            public Executor getExecutor() {
                return IoExecutor.getInstance();
            }

            @Override
            public boolean isHkArea() {
                return AppInfoModel.isHKAreaFromCache();
            }

            @Override
            public void logInfo(String tag, String msg) {
                Logger.info(tag, msg);
            }

            @Override
            public void logError(String tag, String msg) {
                Logger.error(tag, msg);
            }
        });
        // Eager preparation runs only when the HK area check on this context passes; the isHkArea
        // hook above reads the cached value instead.
        if (AppInfoModel.isHKArea(this)) {
            ChineseTransformer.getInstance().prepare();
        }

        // Device events from DeviceBridge are handled by LelinkListener.
        DeviceBridge.setCallback(new LelinkListener());
    }
}
