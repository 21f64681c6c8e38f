/*
 * Resolves play and preload URLs through a static PCDN client, passing a JSON options string that
 * differs per use. Playback asks for a longer boot length and timeout than preloading. init
 * configures the client once and then starts it, and the guard flag keeps repeated calls from
 * starting it again.
 */
package com.veldato.maiduidui.sdks.pcdn.base.impl

import android.content.Context
import org.json.JSONObject
import proxy.PlayerProxyBase
import qnpcdn.QnPcdn

class PlayerProxyQN : PlayerProxyBase() {

    private val tag = PlayerProxyQN::class.java.simpleName

    fun setVerbose(verbose: Boolean) {
    }

    fun setLogListener(listener: LogListener?) {
    }

    override fun getPlayUrl(url: String): String? {
        return buildPlayUrl(url, buildPlayOptions())
    }

    override fun getPreloadUrl(url: String): String? {
        return buildPreloadUrl(url, buildPreloadOptions())
    }

    private fun buildPlayUrl(url: String, options: String): String? {
        return QnPcdn.getPlayUrl(url, options)
    }

    private fun buildPreloadUrl(url: String, options: String): String? {
        return QnPcdn.getPreloadUrl(url, options)
    }

    /**
     * Produces a JSON object such as {"SCHED_BOOT_LEN":400000,"SCHED_BOOT_TIMEOUT":2500}; key
     * order is not fixed because the map is a HashMap.
     */
    private fun buildPlayOptions(): String {
        val options = hashMapOf<String, Int>().apply {
            this["SCHED_BOOT_LEN"] = (400 * 1000)
            this["SCHED_BOOT_TIMEOUT"] = 2500
        }
        return JSONObject(options).toString()
    }

    /**
     * Same keys as for playback but smaller values: a boot length of 100000 and a timeout of 2000.
     */
    private fun buildPreloadOptions(): String {
        val options = hashMapOf<String, Int>().apply {
            this["SCHED_BOOT_LEN"] = (100 * 1000)
            this["SCHED_BOOT_TIMEOUT"] = 2000
        }
        return JSONObject(options).toString()
    }

    override fun init(context: Context) {
        if (inited) {
            return
        }
        // Both settings are applied before start, so the client starts with them already in place.
        inited = true
        QnPcdn.setSsid(975322757)
        QnPcdn.setUserAgent("User-Agent")
        QnPcdn.start(context)
    }

    interface LogListener {
        fun onLog(log: String?)
    }

    companion object {
        private val instance by lazy { PlayerProxyQN() }

        fun getInstance() = instance
    }
}
