/*
 * Connects a PCDN service to the splash-listener callbacks. preload starts the service once. Each
 * resolve call builds a new task and stores it under the URL's hash code, and later calls use the
 * same key to find that task again to report a close or stop it. Entries leave resolveTasks only
 * through releaseTask.
 */
package com.veldato.maiduidui.core.modules.pcdn.base.impl

import android.content.Context
import com.ksyun.pp.KCGConfig
import r9.BasePresenter
import r9.DanmuCache2
import r9.KsPcdnManager
import r9.QuickOptions
import r9.QuickResolveTask
import app.rennodor.CacheTask
import ui.BaseSplashListener

class PlayerProxyKS private constructor(): BaseSplashListener() {
    private val tag = PlayerProxyKS::class.java.simpleName
    private val resolveTasks = hashMapOf<Int, DanmuCache2>()
    private val startTasks = hashMapOf<Int, QuickResolveTask>()

    override fun preload(context: Context) {
        // ready is set before the service starts, so a second call returns here even if startup
        // threw.
        if (ready) return
        // Uses "def" when there is no CacheTask instance or its channel is null.
        val productId = CacheTask.getInstance()?.channel ?: "def"
        ready = true
        val config = KCGConfig()
        config.setCustomId("YOUR_KS_APP_ID")
        config.setCdId(productId)
        KsPcdnManager.getInstance().startService(context, config)
    }

    override fun onClose(url: String?, errorCode: Int) {
        super.onClose(url, errorCode)
        // A null url looks up key 0. When no task was stored under the key, nothing is reported.
        startTasks[url?.hashCode() ?: 0]?.report(4, errorCode)
    }

    override fun resolveUrl(sourceUrl: String): String? {
        val task = QuickResolveTask(QuickOptions())
        // Resolving the same URL again replaces the earlier task, so only the latest one can be
        // reported.
        startTasks[sourceUrl.hashCode()] = task
        return task.resolve(sourceUrl)
    }

    override fun resolveSourceUrl(url: String): String? {
        val task = DanmuCache2(BasePresenter())
        resolveTasks[url.hashCode()] = task
        return task.resolve(url)
    }

    fun releaseTask(url: String): Boolean {
        val task = resolveTasks[url.hashCode()] ?: return false
        task.stop()
        resolveTasks.remove(url.hashCode())
        return true
    }

    override fun getErrorCode(sourceUrl: String?): Int {
        // Returns -1 for a null URL and 0 when a stored resolve task was stopped and removed. It
        // returns -2 when there is none, such as for a URL never passed to resolveSourceUrl or one
        // already released.
        return sourceUrl?.let { if (releaseTask(it)) 0 else -2 } ?: -1
    }

    override fun isSkipped(): Boolean {
        return true
    }

    companion object {
        val instance by lazy { PlayerProxyKS() }
    }
}
