/*
 * Routes a video URL through one of the PCDN proxies from PcdnFactory and sends playback events to
 * that same proxy. configure sets the ids and the enable flag. prepareUrl then picks a proxy id
 * from the display type and rewrites the URL, and the DanmuCache2 listener and stopTask report
 * events for originUrl to that proxy. localTaskId is the shared state: 0 means no proxy, and
 * events are dropped unless the feature is enabled and an id is set.
 */
package app.rennodor

import android.content.Context
import android.text.TextUtils
import com.veldato.maiduidui.core.modules.pcdn.PcdnFactory
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache

class PcdnManager(private var currentType: Int) {

    private var localTaskId = 0
    private var enableMethod = false
    private var proxyUrl: String? = null
    private var originUrl: String? = null
    private var episodeId = ""
    private var pid = ""

    /**
     * [url]
     * PCDN 处理链接
     */
    fun resolveUrl(url: String): String {
        // An empty URL comes back unchanged and leaves localTaskId as it was.
        if (TextUtils.isEmpty(url)) return url
        // The id source depends on the type: TYPE_2 matches the URL host, TYPE_1 and TYPE_0 look
        // up pid in different caches, and any other type gives 0.
        when(currentType){
            Type2.TYPE_2 -> localTaskId = PcdnModelCache.getDefaultCache().getHostMatchType(url)
            Type2.TYPE_1 -> localTaskId = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(pid)
            Type2.TYPE_0 ->  localTaskId = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(pid)
            else -> localTaskId = 0
        }
        // Only TYPE_1 uses resolveSourceUrl; both paths fall back to the input when the proxy is
        // missing or returns an empty string.
        return if (currentType == Type2.TYPE_1) {
            resolveLocalUrl(url)
        } else {
            resolveRemoteUrl(url)
        }
    }

    fun stopTask() {
        if (!isActive) return
        PcdnFactory.getInstanceLazy().getProxy(localTaskId)?.getErrorCode(originUrl)
    }

    object Type2 {
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
    }

    /**
     * Unlike getTaskIdForUrl, TYPE_2 yields 0 here, and the lookup uses the given episode id
     * rather than pid.
     */
    fun getEpisodeTaskId(episodeId: String?): Int {
        if (TextUtils.isEmpty(episodeId)) return 0
        return when (currentType) {
            Type2.TYPE_0 -> PcdnModelCache.getDefaultCache().getPcdnTypeForKey(episodeId)
            Type2.TYPE_1 -> PcdnModelCache.getQiniuCache().getPcdnTypeForKey(episodeId)
            else -> 0
        }
    }

    /**
     * Computes the id without storing it in localTaskId.
     */
    fun getTaskIdForUrl(url: String?): Int {
        return when (currentType) {
            Type2.TYPE_0 -> {
                PcdnModelCache.getDefaultCache().getPcdnTypeForKey(pid)
            }
            Type2.TYPE_1 -> {
                PcdnModelCache.getQiniuCache().getPcdnTypeForKey(pid)
            }
            Type2.TYPE_2 -> {
                PcdnModelCache.getDefaultCache().getHostMatchType(url)
            }
            else -> 0
        }
    }

    private fun resolveLocalUrl(url: String): String {
        return PcdnFactory.getInstanceLazy().getProxy(localTaskId)?.resolveSourceUrl(url)?.takeIf { it.isNotEmpty() } ?: url
    }

    private fun resolveRemoteUrl(remoteUrl: String): String {
        return PcdnFactory.getInstanceLazy().getProxy(localTaskId)?.resolveUrl(remoteUrl)?.takeIf { it.isNotEmpty() } ?: remoteUrl
    }

    fun prepareUrl(url: String?): String? {
        // TextUtils.isEmpty treats null as empty, so url!! below cannot throw.
        if (TextUtils.isEmpty(url)) return url
        originUrl = url
        return if (enableMethod) {
            resolveUrl(url!!).also { proxyUrl = it }
        } else {
            // With the feature off, the id is reset to 0, which makes isActive false and silences
            // every event.
            localTaskId = 0
            proxyUrl = url
            url
        }
    }

    fun setDisplayType(type: Int) {
        // The id is reset so events stay silent until prepareUrl picks a proxy for the new type.
        currentType = type
        localTaskId = 0
    }

    fun getTaskId(): Int {
        return localTaskId
    }

    private val isActive get() = enableMethod && localTaskId != 0

    fun getTypeName(): String {
        // Maps the current task id to a display label; any id not listed gets the fallback label.
        return when (localTaskId) {
            1 -> "七牛"
            2 -> "网宿"
            3 -> "迅雷"
            5 -> "金山"
            else -> "默认"
        }
    }

    fun configure(episodeId: String?, pid: String?, enableMethod: Boolean) {
        this.enableMethod = enableMethod
        // Both ids are cleared first, so passing null resets them to empty rather than keeping the
        // old values.
        this.pid = ""
        this.episodeId = ""
        if (episodeId != null)this.episodeId = episodeId
        if (pid != null) this.pid = pid
    }

    fun getListener(): DanmuCache2 = listener

    private val listener = object : DanmuCache2 {
        override fun onClick(position: Int) {
            if (!isActive) return
            PcdnFactory.getInstanceLazy().getProxy(localTaskId)
                ?.onClick(originUrl, position)
        }

        override fun onClose(position: Int) {
            if (!isActive) return
            PcdnFactory.getInstanceLazy().getProxy(localTaskId)
                ?.onClose(originUrl, position)
        }

        override fun onSkip(position: Int) {
            if (!isActive) return
            // Skip events at position 0 or below are not forwarded.
            if (position <= 0) return
            PcdnFactory.getInstanceLazy().getProxy(localTaskId)
                ?.onSkip(originUrl, position)
        }

        override fun onError(position: Int) {
            if (!isActive) return
            PcdnFactory.getInstanceLazy().getProxy(localTaskId)
                ?.onError(originUrl, position)
        }

        override fun stop() {
            if (!isActive) return
            PcdnFactory.getInstanceLazy().getProxy(localTaskId)
                ?.getErrorCode(originUrl)
        }

        override fun onProgress(duration: Long) {
            if (!isActive) return
            PcdnFactory.getInstanceLazy().getProxy(localTaskId)
                ?.onProgress(originUrl, duration)
        }
    }

    companion object {
        private const val TAG = "PcdnManager"
        fun initDefaultPcdn(app: Context) {
            PcdnFactory.getInstanceLazy().getProxy(5)?.preload(app)
        }

        fun initAll(app: Context) {
            // Preloads every registered proxy except those reporting isSkipped.
            PcdnFactory.getInstanceLazy().proxies.forEach {
                if (!it.isSkipped()) it.preload(app)
            }
        }

        fun notifyNetworkChange(switchType: Int) {
            PcdnFactory.getInstanceLazy().proxies.forEach {
                it.networkChange(switchType)
            }
        }

        fun notifyDestroy() {
            PcdnFactory.getInstanceLazy().proxies.forEach {
                it.onShow()
            }
        }

        fun notifyResume() {
            PcdnFactory.getInstanceLazy().proxies.forEach {
                it.onResume()
            }
        }
    }
}
