/*
 * Drives a PCDN SDK through the splash-listener callbacks. preload configures and initializes the
 * SDK once. After that, the resolve methods rewrite a URL with a JSON string of boot options: a
 * smaller set for source URLs and a larger set for player URLs. With a positive refresh interval,
 * onShow schedules a main-thread task that disables the SDK after that delay, and onResume cancels
 * it and re-enables the SDK. Every enable change is ignored until preload has run.
 */
package com.veldato.maiduidui.core.modules.pcdn.base.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import iy.PcdnCallback
import iy.QnPcdnSdk
import org.json.JSONObject
import ui.BaseSplashListener

class PlayerProxyQN private constructor(): BaseSplashListener() {
    private val tag = PlayerProxyQN::class.java.simpleName
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val refreshRunnable: Runnable = Runnable {
        applyEnabled(false)
    }

    fun setLogEnabled(isEnable: Boolean) {
        QnPcdnSdk.setLog(isEnable)
    }

    fun applyEnabled(flag: Boolean) {
        if (!ready) return
        QnPcdnSdk.setEnabled(flag)
    }

    override fun preload(context: Context) {
        if (ready) return
        ready = true
        QnPcdnSdk.setAppId(0)
        QnPcdnSdk.addHeader("User-Agent")
        QnPcdnSdk.init(context)
    }

    override fun onShow() {
        super.onShow()
        if (!ready) return
        // With the interval at 0, as it stays until updateRefreshInterval is called, neither
        // onShow nor onResume changes the SDK state.
        if (refreshIntervalMs > 0L) {
            // Removing first leaves only one pending disable, so repeated shows restart the delay
            // instead of stacking.
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, refreshIntervalMs)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!ready) return
        if (refreshIntervalMs > 0L) {
            handler.removeCallbacks(refreshRunnable)
            applyEnabled(true)
        }
    }

    fun setCallback(callback: Callback2?) {
        QnPcdnSdk.setCallback(callback)
    }

    interface Callback2: PcdnCallback {
        override fun onResolved(url: String?)
    }

    data class DnsHeader(val headerKey: String, val headerValue: String) {
        override fun toString(): String {
            return "QNDnsHeader(headerKey=$headerKey, headerValue=$headerValue)"
        }
    }

    fun buildResolveHeader(hostName: String?, hostPort: Int, remoteIp: String?): DnsHeader? {
        if (TextUtils.isEmpty(hostName) || TextUtils.isEmpty(remoteIp)) {
            return null
        } else {
            return DnsHeader("X-Titan-Resolve", "$hostName:$hostPort:$remoteIp")
        }
    }

    fun buildFallbackHeader(hostName: String?, hostPort: Int): DnsHeader? {
        return if (TextUtils.isEmpty(hostName)) {
            null
        } else {
            // Uses the same key as buildResolveHeader, but the value has a leading dash and no IP,
            // such as -example:443.
            DnsHeader("X-Titan-Resolve", "-$hostName:$hostPort")
        }
    }

    /**
     * Serializes two scheduler settings into a JSON object string. buildLongBootOptions differs
     * only in its larger length and timeout.
     */
    fun buildShortBootOptions(): String {
        val options = hashMapOf<String, Any?>()
        options["SCHED_BOOT_LEN"] = 100000
        options["SCHED_BOOT_TIMEOUT"] = 2000
        return JSONObject(options).toString()
    }

    fun buildLongBootOptions(): String {
        val options = hashMapOf<String, Any?>()
        options["SCHED_BOOT_LEN"] = 400000
        options["SCHED_BOOT_TIMEOUT"] = 2500
        return JSONObject(options).toString()
    }

    /**
     * The options string goes to the SDK unchanged. This method and resolveWithLongOptions differ
     * only in which SDK call they make.
     */
    fun resolveWithShortOptions(originalUrl: String, options: String): String? {
        return QnPcdnSdk.resolveWithOptions(originalUrl, options)
    }

    override fun resolveSourceUrl(url: String): String? {
        return resolveWithShortOptions(url, buildShortBootOptions())
    }

    fun resolveWithLongOptions(originalUrl: String, options: String): String? {
        return QnPcdnSdk.resolveWithSettings(originalUrl, options)
    }

    override fun resolveUrl(sourceUrl: String): String? {
        return resolveWithLongOptions(sourceUrl, buildLongBootOptions())
    }

    private fun resetRefresh() {
        handler.removeCallbacks(refreshRunnable)
        applyEnabled(true)
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every caller of the single instance. It starts
         * at 0, which turns off show and resume scheduling.
         */
        private var refreshIntervalMs: Long = 0

        val instance by lazy { PlayerProxyQN() }

        // A negative interval cancels any pending disable and turns PCDN back on.
        fun updateRefreshInterval(qnRefreshIntervalMs: Long) {
            refreshIntervalMs = qnRefreshIntervalMs
            if (refreshIntervalMs < 0) {
                instance.resetRefresh()
            }
        }
    }
}
