package com.veldato.maiduidui.core.modules.network

import kotlin.jvm.JvmStatic
import net.ixredor.HttpMonitor
import okhttp3.Dns
import okhttp3.Interceptor
import app.config5.RequestTransformer

/**
 * Process-wide settings. Plain vars with no locking, so concurrent writers can race.
 */
object NetworkConfig {
    var enabled = false

    var userAgent: String = ""

    var networkEnabled = true

    /** Whether requests take the V2 (natively signed) paths; false sends the older paths. */
    fun isNetworkEnabled(): Boolean = networkEnabled

    /** networkEnabled under the name the Java repositories and CoroutineRepository read it by. */
    fun isSdkEnabled(): Boolean = networkEnabled
    @JvmStatic
    var baseUrl: String = ""
    /**
     * The default predicate matches no path until it is replaced.
     */
    var pathWhiteListForNetworkModuleMetrics: (path: String) -> Boolean = { _ -> false }
    @JvmStatic
    var interceptor: Interceptor ?= null
    /** HttpClientFactory adds it only when both(...) holds. */
    @JvmStatic
    var headerInterceptor: Interceptor? = null

    @JvmStatic
    fun both(first: Boolean, second: Boolean): Boolean = first && second
    @JvmStatic
    var eventListener: RequestTransformer ?= null
    @JvmStatic
    var dnsProvider: DnsProvider ?= null

    @JvmStatic
    var callback: EventCallback ?= null

    /**
     * The reference is fixed but the list is shared and unsynchronized. Avoid mutating it while
     * others iterate.
     */
    val ignoredPaths: MutableList<String> = mutableListOf()

    @JvmStatic
    var cronetEnabled = false
    @JvmStatic
    var cronetPathWhiteList: (path: String) -> Boolean = { _ -> false }
    var cronetOptions: HttpMonitor.MetricsListener?= null

    @JvmStatic
    var traceEnabled: Boolean = false

    @JvmStatic
    var httpsOnly: Boolean = false

    // region call back
    interface EventCallback {
        fun onMessage(message: String?)

        fun onFailure(e: Exception)

        fun onEvent(fate: String?, name: String?, tid: String?, optionsMap: String?)
    }

    interface DnsProvider {
        val dns: Dns?
        val host: String
    }
}
