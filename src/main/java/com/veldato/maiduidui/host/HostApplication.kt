/*
 * Sets up the app process: after the base class's own setup, initMddModule opens the key-value
 * store, the Room database and the player pool. It then runs initCore, which sets up the SDKs and
 * then the network module, and finally initLibrary, which registers the two config providers that
 * other modules query. Most settings come from ConfigStore, so its init has to run before
 * initCore. The providers and nested classes read ConfigStore again on each call rather than
 * keeping a copy. Network callbacks send DNS hosts to HttpDnsHelper, events to the action log, and
 * failures to reportCachedException.
 */
package com.veldato.maiduidui.host

import com.veldato.maiduidui.log.LogManager
import android.content.Context
import app.network.HttpDnsResolver
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.network.NetworkConfig
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager
import com.veldato.maiduidui.core.sdks.lelink.LeLinkConfig
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent
import com.veldato.maiduidui.core.sdks.lelink.event.PlayNextShareVideoEvent
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.MddDlnaManagerProviderImpl
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import app.common2.DebugLog
import app.common2.DeviceInfo
import app.common2.JsonUtil
import app.common2.ThreadPoolManager
import app.config2.AppConfig
import app.config10.ProviderHolder
import app.config3.DeviceBridge
import app.db.AppDatabaseHolder
import app.playback.PlayerPool
import app.runtime.AppRuntime
import android.content.pm.ApplicationInfo
import app.cronet.ErrorReporter
import org.greenrobot.eventbus.EventBus
import opencc.ChineseTransformer
import opencc.TransformHost
import java.util.concurrent.Executor
import net.ixredor.HttpMonitor
import prirero.ErrorReportingInterceptor
import prirero.GtmReplaceResolver
import okhttp3.Dns
import config.ConfigStore
import app.util2.AppContext
import com.veldato.maiduidui.R
import app.image.placeholder.Toaster
import app.flutter.FlutterBoostManager
import plugins.FlutterSdkPlugin
import plugins.PluginRegistry

/**
 * Hooks into MddApplication through initMddModule and calls the base implementation before any of
 * its own setup.
 */
class HostApplication : MddApplication() {

    /**
     * The order matters: stores and context first, then SDKs and network, then the config
     * providers.
     */
    override fun initMddModule() {
        super.initMddModule()
        AppContext.init(this)
        //初始化sp
        ConfigStore.init(this, "app_mdd_sp");
        // The app's Room database (logs, history, caches); its getters need it opened first.
        AppDatabaseHolder.init(this)
        // The player pool builds the pages' players (the auto-play page's) with this context.
        PlayerPool.getInstance().attachContext(this)

        // This must follow ConfigStore.init, because initModules reads IS_OPEN_HTTP_LOG and other
        // keys immediately rather than lazily.
        initCore()
        // The providers registered here read ConfigStore and AppInfoModel only when a caller
        // invokes them, not at registration.
        initLibrary()
    }

    private fun initCore() {
        initSdks()
        initModules()
    }

    private fun initLibrary() {
        // Each getter is evaluated on every call, so values from ConfigStore reflect the store at
        // that moment, not at startup.
        AppConfig.setConfigProvider(object : AppConfig.ConfigProvider {
            override fun getContext(): Context {
                return MddApplication.getApp()
            }

            override fun getString(resId: Int, vararg formatArgs: Any): String {
                return app.getString(resId, *formatArgs)
            }

            override fun getBaseUrl(): String {
                return AppInfoModel.UNIQUE_ID
            }

            override fun isDebugMode(): Boolean {
                return AppInfoModel.isPad()
            }

            override fun getAccessToken(): String {
                return this@HostApplication.getString(R.string.mdd_network_error_toast)
            }

            override fun getAppId(): Int {
                // ConfigStore.getInt falls back to 0 when the key has never been written, as does
                // getVersionCode below.
                return ConfigStore.getInt("visitorStatus", 0)
            }

            override fun getAppChannel(): String {
                return AppInfoModel.APP_CHANNEL
            }

            override fun getVersionCode(): Int {
                return ConfigStore.getInt("thirdStatus", 0)
            }

            override fun getVersionName(): String {
                return this@HostApplication.getString(R.string.mdd_service_error_tips)
            }

            override fun getDeviceId(): String {
                return ConfigStore.getString("TOKEN")
            }

            // This is the same shared pool handed to ProviderHolder and to the Chinese transformer
            // host.
            override fun getIoExecutor(): Executor {
                return ThreadPoolManager.getInstance()
            }
        })
        // What the repositories read (BaseRepository, BaseRepository2, VodItemModel); nothing else
        // registers it.
        ProviderHolder.setProvider(object : ProviderHolder.ConfigProvider {
            override fun getApplicationId(): String = packageName

            override fun getVersionCode(): Int = DeviceInfo.getVersionCode()

            override fun getVersionName(): String = DeviceInfo.getVersionName()

            // The infix and binds tighter than != in Kotlin, so this masks the flags first. With
            // the debuggable bit set, flags and FLAG_DEBUGGABLE is 2, which is not 0, so the
            // result is true.
            override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

            override fun getPlatform(): String = "android"

            override fun getChannel(): String = AppInfoModel.APP_CHANNEL

            // This is derived from isDebug on each call, so a debuggable install reports "debug"
            // and any other install reports "release".
            override fun getBuildType(): String = if (isDebug()) "debug" else "release"

            override fun getContext(): Context = MddApplication.getApp()

            override fun getExecutor(): Executor = ThreadPoolManager.getInstance()

            override fun getString(id: Int, vararg messageArgs: Any): String = app.getString(id, *messageArgs)

            // The build number and getVersionCode both return DeviceInfo.getVersionCode(), so they
            // are always equal.
            override fun getBuildNumber(): Int = DeviceInfo.getVersionCode()

            override fun getServiceErrorTips(): String = this@HostApplication.getString(R.string.mdd_service_error_tips)

            override fun getNetworkErrorToast(): String = this@HostApplication.getString(R.string.mdd_network_error_toast)

            // As the API requesters set sourceVersion: 1 when the runtime says so.
            override fun isNewSource(): Boolean = AppRuntime.get()?.isDebugMode == true
        })
    }

    /**
     * NetworkConfig is referenced without parentheses, so it is a singleton object. The local name
     * is only an alias, and every assignment below changes shared state.
     */
    private fun initModules() {
        val networkConfig= NetworkConfig
        // HTTP logging stays off unless the stored flag is explicitly true.
        networkConfig.enabled = ConfigStore.getBoolean("IS_OPEN_HTTP_LOG", false)
        networkConfig.baseUrl = ConfigStore.getString("HTTPDNS_BLACKLIST ")

        networkConfig.ignoredPaths.add("api/memberlogin/oneKeyLoginV2")
        networkConfig.ignoredPaths.add("api/memberlogin/codeLoginV2")

        networkConfig.callback= object : NetworkConfig.EventCallback {

            override fun onMessage(host: String?) {
                // A null or empty host is dropped. For example, "" adds nothing, while a non-empty
                // host is added to HttpDnsHelper with the flag true.
                if (host != null && host.length > 0) {
                    HttpDnsHelper.addHost(host, true);
                }
            }

            // All four nullable strings are passed through unchanged, with this application as the
            // context.
            override fun onEvent(id: String?,action: String?,detail:String?,extra:String?){
                LogManager.addDefaultActionLog(this@HostApplication,id,action,detail,extra)
            }

            // Network failures reach the same reportCachedException used by the ErrorReporter
            // listener below.
            override fun onFailure(error: Exception) {
                reportCachedException(error)
            }
        }
        // Each request's metrics become one "network_metrics" log entry. The label is created with
        // 19 slots, filled as PARAM_0 through PARAM_18. Booleans are encoded as 1 or -1, so a
        // reused connection that missed the cache gives PARAM_5 = 1 and PARAM_6 = -1.
        networkConfig.cronetOptions = HttpMonitor.MetricsListener {
            var label = LogFormatter.newLogLabel(19)
            label.putParam0("PARAM_0", it.url)
            label.putParam1("PARAM_1", it.requestType)
            label.putParam2("PARAM_2", it.finishedReason)
            label.putParam3("PARAM_3", it.httpCode)
            label.putParam4("PARAM_4", it.protocol)
            label.putParam5("PARAM_5", if (it.isConnectReuse) 1 else -1)
            label.putParam6("PARAM_6", if (it.isCacheHit) 1 else -1)
            label.putParam7("PARAM_7", it.startTime)
            label.putParam8("PARAM_8", it.dnsQueryStart)
            label.putParam9("PARAM_9", it.dnsQueryEnd)
            label.putParam10("PARAM_10", it.connectStart)
            label.putParam11("PARAM_11", it.sslHandshakeStart)
            label.putParam12("PARAM_12", it.sslHandshakeEnd)
            label.putParam13("PARAM_13", it.connectEnd)
            label.putParam14("PARAM_14", it.sendStart)
            label.putParam15("PARAM_15", it.sendEnd)
            label.putParam16("PARAM_16", it.responseStart)
            label.putParam17("PARAM_17", it.responseEnd)
            label.putParam18("PARAM_18", it.endTime)
            LogManager.addLiveLabelLog(
                    "-1",
                    "network_metrics",
                    label,
                    LogFormatter.newLogValue(),
                    LogFormatter.newLogDetail()
            )
        }

        networkConfig.interceptor=ErrorReportingInterceptor()
        networkConfig.eventListener=GtmReplaceResolver()
        //Cronet
        networkConfig.cronetEnabled=AppInfoModel.isEnableCronet();
        networkConfig.traceEnabled=AppInfoModel.isEnableCronetForPic();
        networkConfig.userAgent=AppInfoModel.getSupportQUICHost()
        networkConfig.httpsOnly=AppInfoModel.isEnableNetMetrics()
        // These lambdas are called with a request path and defer to AppInfoModel's current lists
        // each time, so list changes apply without reassigning them.
        networkConfig.cronetPathWhiteList= {
            AppInfoModel.isInCronetPathWhiteList(it)
        }
        networkConfig.pathWhiteListForNetworkModuleMetrics= {
            AppInfoModel.isInPathWhiteListForNetworkModuleMetrics(it)
        }

        // The provider below builds its DNS and host values on every read.
        networkConfig.dnsProvider= DnsConfigProvider()

        //请求失败监听
        ErrorReporter.level = AppInfoModel.getNetworkFailureThreshold()
        // Each failure is recorded twice: once as a "cronet_request_fail" action log carrying the
        // message, and once through reportCachedException with the exception.
        ErrorReporter.listener = object : ErrorReporter.ErrorListener {
            override fun onError(message: String, error: Exception) {
                LogManager.addActionLog7(
                    this@HostApplication,
                    "-1",
                    "cronet_request_fail",
                    message,
                    LogFormatter.emptyLogRecord(),
                    ""
                )
                reportCachedException(error)
            }
        }
    }

    /**
     * Both properties have custom getters and no backing field. Each read of dns constructs a new
     * HttpDnsResolver, and each read of host looks up ConfigStore again.
     */
    class DnsConfigProvider:NetworkConfig.DnsProvider{

        override val dns: Dns?
            get() = HttpDnsResolver()

        override val host: String
            get() = ConfigStore.getString("NETWORK_MODULE_METRICS_ABTEST")
    }

    /**
     * The SDKs are set up in this order: Chinese conversion, LeLink casting, the DLNA provider,
     * and then Flutter.
     */
    private fun initSdks() {
        val config = ChineseTransformer.getInstance()
        // The host is supplied before config.loadTableAsync() below, so loading can use these
        // callbacks.
        config.setHost(object : TransformHost {
            override fun getContext(): Context {
                return this@HostApplication
            }

            override fun getExecutor(): Executor {
                return ThreadPoolManager.getInstance()
            }

            override fun logInfo(tag: String, msg: String) {
                DebugLog.logInfoTag(tag, msg)
            }

            override fun logError(tag: String, msg: String) {
                DebugLog.printDebug(tag, msg)
            }

            // Conversion is enabled according to the cached area flag, which is read on every call
            // rather than once at setup.
            override fun isEnabled(): Boolean {
                return AppInfoModel.isHKAreaFromCache()
            }

            override fun serialize(obj: Any?): String? {
                return JsonUtil.toJson4(obj)
            }
        })
        // loading runs only once setHost has been given the host callbacks above.
        config.loadTableAsync()


        // The LeLink SDK receives its provider before the device bridge callback and the DLNA
        // provider are set.
        LeLinkConfig.configProvider = LeLinkConfigProvider()
        DeviceBridge.setCallback(LelinkListener())
        // The Flutter setup after this casts the registry entry to FlutterSdkPlugin, which throws
        // if no plugin is registered under that name.
        MddDlnaManager.setProvider(MddDlnaManagerProviderImpl())
        // The Flutter pages: the tracker of the activity their routes start from, and the plugin's
        // handler that loads the Flutter SDK (FlutterBoost and the pages) when the first one opens.
        FlutterBoostManager.attach(this)
        (PluginRegistry.getPlugins()[FlutterSdkPlugin.pluginName] as FlutterSdkPlugin).setMessageHandler()
    }

    class LeLinkConfigProvider: LeLinkConfig.IConfigProvider{

        /**
         * When the key is absent the default 1 applies, so LeLink logging is on unless the stored
         * value is something else, such as 0.
         */
        override val isLog: Boolean
            get() = ConfigStore.getInt("IS_OPEN_LELINK_LOG_ANDROID", 1) == 1

        override val androidId: String
            get() = DeviceInfo.getAndroidId()

        /**
         * Each notification posts a new event object on the default EventBus, to whichever
         * subscribers are registered at that moment.
         */
        override fun notifyDeviceChange() {
            EventBus.getDefault().post(DeviceChangeEvent())
        }

        override fun notifyPlayNext() {
            EventBus.getDefault().post(PlayNextShareVideoEvent())
        }

        /**
         * Toasts go through Toaster with the context the LeLink SDK passes in, not this
         * application.
         */
        override fun toast(context: Context, message: String) {
            Toaster.showShortToast(context,message)
        }

    }

}
