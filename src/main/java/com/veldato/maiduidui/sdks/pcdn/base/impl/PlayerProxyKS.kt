/*
 * Wraps a PCDN service behind the player-proxy contract, turning source URLs into play or preload
 * URLs. init must run first to start the service with the app's channel. Each resolved URL's task
 * is stored under the URL's hash code, so later status reports and stop requests can find it
 * again. Stream tasks serve playback and status reporting, while download tasks serve preloading
 * and are the only ones stopPlay can stop.
 */
package com.veldato.maiduidui.sdks.pcdn.base.impl

import android.content.Context
import channel.ChannelInfo
import com.ksyun.pp.KCGConfig
import kcg.DownloadSource
import kcg.DownloadTask
import kcg.PcdnService
import kcg.StreamSource
import kcg.StreamTask
import proxy.PlayerProxyBase

class PlayerProxyKS : PlayerProxyBase() {
    private val tag = PlayerProxyKS::class.java.simpleName

    private val downloadTasks: HashMap<Int, DownloadTask> = hashMapOf()
    private val streamTasks: HashMap<Int, StreamTask> = hashMapOf()

    override fun init(context: Context) {
        if (inited) {
            return
        }

        // Falls back to "def" when either the channel info instance or its channel is null.
        val channel = ChannelInfo.getInstance()?.channel ?: "def"
        // The flag is set before the service starts, so any later call returns early even if
        // startService fails.
        inited = true

        val kcgConfig = KCGConfig().apply {
            k("YOUR_KCG_APP_ID")
            j(channel)
        }
        PcdnService.getInstance().startService(context, kcgConfig)

    }

    override fun getPlayUrl(url: String): String? {
        val streamTask = StreamTask(StreamSource())
        // A second request for the same URL replaces the earlier stored task.
        streamTasks[url.hashCode()] = streamTask
        return streamTask.resolve(url)
    }

    override fun getPreloadUrl(url: String): String? {
        val downloadTask = DownloadTask(DownloadSource())
        downloadTasks[url.hashCode()] = downloadTask
        return downloadTask.resolve(url)
    }

    override fun onStatusChanged(url: String?, status: Int) {
        super.onStatusChanged(url, status)
        // A null URL still yields a hash code of 0 through Kotlin's nullable hashCode, and nothing
        // is reported unless a stream task is stored under that key.
        streamTasks[url.hashCode()]?.run {
            report(4, status)
        }
    }

    override fun supportsCache(): Boolean {
        return true
    }

    /**
     * Looks only in the preload tasks; returns false when none is stored, otherwise stops it and
     * drops it so a repeat call returns false.
     */
    fun stopTask(url: String): Boolean {
        val task = downloadTasks[url.hashCode()] ?: return false
        task.stop()
        downloadTasks.remove(url.hashCode())
        return true
    }

    /**
     * Returns 0 when a preload task was stopped, -2 when none matched the URL and -1 for a null
     * URL.
     */
    override fun stopPlay(sourceUrl: String?): Int {
        return if (sourceUrl != null) {
            if (stopTask(sourceUrl)) {
                0
            } else {
                -2
            }
        } else -1
    }

    companion object {
        private val instance by lazy { PlayerProxyKS() }

        fun getInstance() = instance
    }

}
