/*
 * Wraps an HTTP DNS resolver (DnsManager) behind one process-wide companion object. init reads
 * tuning values from stored preferences, passes them to DnsTrace, starts the resolver and
 * registers a listener, and only then sets initialized, which gates every lookup. A URL is
 * resolved by taking its host through parseHost (with a blacklist check), asking DnsManager, and
 * keeping the first IP; getProxyInfo turns that into a player proxy header. A shared host list is
 * pre-resolved on demand, after addHost and after throttled network changes, while the listener
 * counts resolver errors and forwards them to dnsCallback.
 */
package com.veldato.maiduidui.videoplayer.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import callback.AdResourceCache
import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyQN
import app.util3.DnsLog
import httpdns.DnsManager
import app.util3.DnsTrace
import dns.DnsCallback
import dns.model.DnsResult
import app.runtime.AppRuntime
import app.util5.ClickThrottle
import app.util5.LegacySpUtil
import app.util5.Logger2
import java.util.concurrent.CopyOnWriteArrayList

class HttpDnsHelper {
    companion object {
        /**
         * These values are stored under SELECT_MODEL_KEY; -1 is also the read default, so
         * isSelectModelSetting is true only after persistSelectModel has written 0 or 1.
         */
        const val SELECT_MODEL_NONE = -1//未设置 根据默认配置
        const val SELECT_MODEL_OFF = 0 //关闭selectModel
        const val SELECT_MODEL_ON = 1 //开启selectModel
        const val SELECT_MODEL_KEY = "USE_SELECT_MODEL"

        /**
         * These lazy values are read from preferences once, on first access; later preference
         * changes are not seen.
         */
        private val enableServerIpManager by lazy() {
            LegacySpUtil.getBoolean("HTTPDNS_STARTER_ENABLE")
        }

        private val maxStarterIpErrorCount by lazy() {
            LegacySpUtil.getInt("HTTPDNS_STARTER_STARTER_COUNT", 6)
        }

        private val maxServerIpErrorCount by lazy() {
            LegacySpUtil.getInt("HTTPDNS_STARTER_SERVER_COUNT", 6)
        }

        /**
         * Starts with the hosts of two URLs, or just one when both give the same host.
         * CopyOnWriteArrayList lets addHost append while pushHostsToSdk copies the list to an
         * array.
         */
        private val domains by lazy() {
            val host = DnsLog.getHost("https://mob.videohost.example")
            val host2 = DnsLog.getHost("https://log.videohost.example")
            val array = CopyOnWriteArrayList<String>()
            array.add(host)
            if (!TextUtils.equals(host, host2)) {
                array.add(host2)
            }
            array
        }

        var dnsEnabled = false
        var httpDnsEnabled = false
        // Set by the HTTPDNS plugin from the starter-IP switch; with it or dnsEnabled on, the plugin
        // initialises the SDK.
        var starterIpEnabled = false
        var isJsHttpDnsActived = false
        var initialized = false

        /**
         * Incremented by DnsListener and never reset here.
         */
        var starterErrorCount = 0L
        var serverErrorCount = 0L

        /**
         * Seconds; init replaces it, and onNetChanged multiplies it by 1000 for the throttle
         * window.
         */
        private var netChangeLimitTime = 5;
        /**
         * Loaded in init and updated by persistSelectModel. isSelectModelClose reads this copy,
         * while isSelectModelSetting reads the stored value.
         */
        private var selectModel = -1

        var dnsCallback: AdResourceCache? = null

        val isDnsUsable: Boolean
            get() = initialized

        val isSelectModelSetting: Boolean
            get() = getSelectModel() != -1

        val isSelectModelClose: Boolean
            get() = selectModel == 0

        fun getSelectModel(): Int {
            return LegacySpUtil.getInt(SELECT_MODEL_KEY, -1)
        }

        val hosts: List<String>
            get() = domains

        /**
         * Returns null unless initialized, select model is not 0, the URL is non-empty and its
         * host is not blacklisted. Otherwise it returns the first entry's IP.
         */
        fun getResolvedIp(url: String?): String? {
            if (!isDnsUsable) return null
            if (isSelectModelClose) return null
            if (TextUtils.isEmpty(url)) return null
            val host = parseHost(url) ?: return null
            val entries = DnsManager.getInstance().resolve(host, true, false)
            return if (entries == null || entries.isEmpty()) {
                null
            } else {
                entries[0].ip
            }
        }

        fun getProxyInfo(url: String?): PlayerProxyQN.DnsHeader? {
            if (!isJsHttpDnsActived) {
                return null
            }
            if (url == null) return null
            val port = if (url.startsWith("https://")) 443 else 80
            val order = parseHost(url)
            val ip = getResolvedIp(url)
            return PlayerProxyQN.instance.buildResolveHeader(order, port, ip)
        }

        @JvmStatic
        fun parseHost(url: String?): String? {
            if (!isDnsUsable) return null
            if (url == null) return null
            if (!url.startsWith("http")) return url
            val blackList = LegacySpUtil.getString("HTTPDNS_BLACKLIST ")
            val host = DnsLog.getHost(url)
            if (TextUtils.isEmpty(host)) return null
            return if (TextUtils.isEmpty(blackList)) {
                host
            } else if (blackList != null && blackList.contains(host)) {
                null
            } else {
                host
            }

        }

        /**
         * Compares the whole argument with the stored hosts, so only a bare host matches, not a
         * full URL.
         */
        fun containsThisHost(url: String?): Boolean {
            if (TextUtils.isEmpty(url)) return false
            return domains.contains(url)
        }

        /**
         * A second call only logs and returns. Because initialized is set last, lookups made
         * before init finishes return null.
         */
        fun init(context: Application, isDebug: Boolean) {
            if (initialized) {
                Logger2.log("已经初始化过 dns")
                return
            }
            selectModel = getSelectModel()
            val fileExpireTimeInterval = getMinRemainValidDuration()
            val httpDnsCacheExpiredTimeInterval = getMinValidDuration()
            netChangeLimitTime = getChangeNetworkRequestInterval()
            DnsTrace.cacheExpiredTimeInterval = httpDnsCacheExpiredTimeInterval
            DnsTrace.fileExpireTimeInterval = fileExpireTimeInterval
            DnsTrace.debug = isDebug
            val statProvider = DnsTrace.PlayerStatProvider()
                .serverIpManager(enableServerIpManager, maxStarterIpErrorCount, maxServerIpErrorCount)
                .account("YOUR_DNS_ID", "YOUR_DNS_KEY")
                .options(false, true)
                .build()
            DnsManager.init(context, statProvider)
            DnsTrace.setDnsListener(DnsListener())
            initialized = true
        }

        fun getMinValidDuration(): Int {
            return LegacySpUtil.getInt("HTTPNDS_STRATEGY_MIN_VALID_DURATION", 600)
        }

        /**
         * With the default 5, onNetChanged allows one cache reset per 5000 ms.
         */
        fun getChangeNetworkRequestInterval(): Int {
            return LegacySpUtil.getInt("HTTPNDS_STRATEGY_CHANGE_NETWORK_REQUEST_INTERVAL", 5)
        }

        fun getMinRemainValidDuration(): Int {
            return LegacySpUtil.getInt("HTTPNDS_STRATEGY_MIN_REMAIN_VALID_DURATION", 30)
        }

        /**
         * Clears the resolver's cached results at once, then re-pre-resolves every stored host on
         * the main thread after delay ms. Calls inside the throttle window return without doing
         * anything.
         */
        fun onNetChanged(delay: Long) {
            if (!isDnsUsable) return
            if (!ClickThrottle.isActionAllowed("netChangeLimitTime", netChangeLimitTime * 1000L)) {
                return
            }
            //网络变化，删除上次结果的所有本地缓存，重新执行调度
            DnsManager.getInstance().onNetworkChanged(null)
            Handler(Looper.getMainLooper()).postDelayed({
                pushHostsToSdk()
            }, delay)
        }

        /**
         * Takes effect immediately for getResolvedIp through the in-memory copy, and is also
         * stored for the next init.
         */
        fun persistSelectModel(isOpenSelectModel: Boolean) {
            selectModel = if (isOpenSelectModel) 1 else 0
            LegacySpUtil.putInt(SELECT_MODEL_KEY, selectModel)
        }

        /**
         * Empty or already-known hosts are ignored, with no push. A new host is pushed alone, and
         * only when needPush is set and DNS is initialized.
         */
        fun addHost(host: String?, needPush: Boolean) {
            if (TextUtils.isEmpty(host)) return
            if (!domains.contains(host!!)) {
                domains.add(host)
                if (needPush && isDnsUsable) {
                    pushHostsToSdk(host!!)
                }
            }
        }

        fun stopService() {
            DnsManager.getInstance().stopService()
        }


        /**
         * The default "" pre-resolves the whole list. A given host first goes through parseHost,
         * so blacklisted hosts are never sent.
         */
        fun pushHostsToSdk(host: String? = "") {
            if (!isDnsUsable) return
            if (TextUtils.isEmpty(host)) {
                if (domains.isEmpty()) return
                DnsManager.getInstance().preResolveHosts(domains.toTypedArray())
            } else {
                val parseHost = HttpDnsHelper.parseHost(host)
                if (TextUtils.isEmpty(parseHost)) return
                DnsManager.getInstance().preResolveHosts(arrayOf(parseHost))
            }
        }

        fun addHostDnsCallback(callback: AdResourceCache?) {
            dnsCallback = callback
        }

        fun updateDnsCallback(callback: DnsCallback?) {
            DnsTrace.setDnsCallback(callback)
        }

        /**
         * Registered in init. Counters rise before forwarding, so they count errors even when no
         * dnsCallback is set.
         */
        private class DnsListener : AdResourceCache {
            override fun onServerError(host: String?, port: Int, info: String?) {
                serverErrorCount++
                dnsCallback?.onServerError(host, port, info)
            }

            override fun onStarterError(host: String?, result: DnsResult?) {
                starterErrorCount++
                dnsCallback?.onStarterError(host, result)
            }

            /**
             * Returns false on a pad device, or when AppRuntime has no instance.
             */
            override fun isEnabled(host: String?): Boolean {
                if (AppRuntime.getInstance()?.isPad() ?: true) return false;
                return true
            }

        }
    }
}
