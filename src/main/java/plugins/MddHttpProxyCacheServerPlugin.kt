/*
 * Sets up the local caching proxy for video streams and its free-time preloading. load first
 * starts the proxy cache and the download cache. It then configures DNS, network retry and cache
 * size, starts AppContext, installs the session, cache-file and local-host providers, enables the
 * proxy, and attaches the progress listener and the free-time analysis callback. That callback
 * answers the analysis manager from whichever video activity is resumed or in picture-in-picture.
 * It also posts events when preloading is triggered or a check is due. The companion cancels
 * queued free-time download tasks by episode.
 */
package plugins

import app.common.ProxyCacheManager
import app.common2.ThreadPoolManager
import app.core.ActivityStack
import app.download4.DownloadConnection
import app.event2.TriggerEvent
import app.event2.VodStopEvent
import app.manager.CacheManager
import app.manager.DownloadManager
import app.net.HttpStreamLoader
import app.network.HttpDnsResolver
import app.proxy.ProxyParamProvider
import app.proxy.ProxyProvider
import base.BasePresenter
import cache.CacheConfig
import cache.CacheLogger
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager
import com.veldato.maiduidui.log.VideoPlayActivityLog
import com.veldato.maiduidui.util.proxy.MddFreeTimeCacheFileProvider
import com.veldato.maiduidui.util.proxy.MddM3U8ProxyFileSessionProvider
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import config.AppContext
import config.DnsHolder
import config.NetConfig
import database.CacheDatabase
import net.jalvovia.HttpDataSource
import net.NetUtils

class MddHttpProxyCacheServerPlugin : BasePresenter() {

    private val progressListener = ProxyProgressListener()
    private val analysisCallback = FreeTimeAnalysisCallback()

    /**
     * CacheManager gets a ProxyConfigFactory, whose database is an HttpDataSource. Its logger is
     * set with a fixed tag before the download cache is set up.
     */
    fun initCacheServer() {
        CacheManager.init(
            MddApplication.app,
            ProxyConfigFactory()
        )
        CacheManager.setLogger(false, "[预缓存代理]", null)
        // The download cache (M3U8Downloader's HLS and MP4 tasks) starts with the proxy's cache.
        app.belbeto.CacheManager.setupCache(MddApplication.app, DownloadTaskProvider())
    }

    /**
     * 初始化预缓存
     */
    override fun load() {
        super.load()
        loaded = true
        this.initCacheServer()
        CacheLogger.enabled = false

        // The HTTP DNS resolver is installed only when HTTP DNS is enabled; otherwise DnsHolder
        // keeps the resolver it already had.
        if (HttpDnsResolver.isHttpDnsEnabled()) {
            DnsHolder.setResolver(HttpDnsResolver())
        }
        DnsHolder.setMaxSize(8388608)
        // The limit is in MB and the final 1024L makes the product a Long, e.g. 512 MB gives
        // 536870912 bytes.
        NetConfig.maxCacheSize = ProxyCacheManager.getSizeLimit() * 1024 * 1024L
        NetConfig.retryCount = 4
        NetConfig.retryDelay = 0
        NetConfig.enableCache = true
        AppContext.getInstance().init(MddApplication.app)
        AppContext.start()
        ProxyParamProvider.setProvider(MddM3U8ProxyFileSessionProvider.getInstance())
        ProxyProvider.setInstance(MddFreeTimeCacheFileProvider.instance)
        NetUtils.setHostProvider(LocalHostProvider())
        CacheConfig.proxyEnabled = true
        CacheConfig.addListener(progressListener)
        MddVodFreeTimeAnalysisManager.instance().setListener(analysisCallback)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    class ProxyConfigFactory : DownloadManager() {
        override fun createDatabase(): CacheDatabase {
            return HttpDataSource()
        }
    }

    /**
     * Runs the download cache's tasks on the app's download pool; each task opens its streams with
     * its own loader.
     */
    class DownloadTaskProvider : app.belbeto.TaskManager() {

        override fun execute(runnable: Runnable) {
            ThreadPoolManager.getInstance().executeDownload(runnable)
        }

        override fun getConfig(): DownloadConnection {
            return HttpStreamLoader()
        }
    }

    /**
     * 缓存进度监听
     */
    class ProxyProgressListener : CacheConfig.ProgressCallback {
        override fun onProgress(value: Long) {
        }

        override fun onComplete(value: Long) {
        }

    }

    /**
     * 免流分析回调
     */
    class FreeTimeAnalysisCallback : MddVodFreeTimeAnalysisManager.FreeTimeListener {
        override fun currentEpisodeUuid(): String? {
            // Returns the next-episode uuid of the active video activity, or null when no video
            // activity is resumed or in picture-in-picture.
            val activity = getActiveVideoActivity()
            return activity?.nextEpisodeUuid
        }

        override fun onPredownload(
            vodUuid: String,
            nextEpisodeUuid: String,
            preDownRadio: Float,
            analysisConfigData: MddVodFreeTimeAnalysisManager.PreDownConfigData,
            freeTimeWatchLog: MddVodFreeTimeAnalysisManager.FreeTimeWatchLogData,
        ) {
            val activity = getActiveVideoActivity()
            VideoPlayActivityLog.reportVodPreLoadModel(
                activity, vodUuid, nextEpisodeUuid, preDownRadio,
                analysisConfigData, freeTimeWatchLog
            )
        }

        override fun onPreloadTriggered(vodUuid: String) {
            VodStopEvent.post(vodUuid)
        }

        override fun isEpisodeCached(episodeUuid: String): Boolean {
            // Comparing with true turns a missing activity into false, so no episode counts as
            // cached while the player is neither resumed nor in picture-in-picture.
            return getActiveVideoActivity()?.isPreDownTaskFinish(episodeUuid) == true
        }

        override fun onLog(log: MddVodFreeTimeAnalysisManager.DebugLogItem) {
        }

        override fun isEpisodeDownloading(episodeUuid: String): Boolean {
            return getActiveVideoActivity()?.isUserDownCacheTask(episodeUuid) == true
        }

        override fun onCheck() {
            TriggerEvent.post()
        }

        override fun currentVodUuid(): String? {
            return getActiveVideoActivity()?.vodUuid
        }

        override fun isEpisodeQueued(episodeUuid: String): Boolean {
            // Unlike the other checks, this one asks FreeTimeDownTaskManager directly, so it
            // answers even when no video activity is active.
            return FreeTimeDownTaskManager.getInstance().hasTask(episodeUuid)
        }

        override fun isSuspended(): Boolean {
            // The analysis treats the app as suspended whenever it is in the background.
            return MddApplication.isInBackGround()
        }

        /**
         * get available video activity
         */
        fun getActiveVideoActivity(): VideoPlayActivity? {
            val activity = ActivityStack.getInstance().getActivity(VideoPlayActivity::class.java)
            if (activity == null || activity !is VideoPlayActivity) {
                return null
            }
            if (activity.isResume || activity.isInPictureInPicture) {
                return activity
            }
            return null
        }

    }

    companion object {

        fun deleteDownloadTask(sid: String?, episode: String?): Boolean {
            // Always returns true; cancelTask returns nothing.
            FreeTimeDownTaskManager.getInstance().cancelTask(episode)
            return true
        }

        /**
         * Cancels the free-time task for the episode in the same way as deleteDownloadTask, but
         * returns no result.
         */
        fun deleteDownloadTaskQuietly(sid: String?, episode: String?) {
            FreeTimeDownTaskManager.getInstance().cancelTask(episode)
        }


        const val pluginName = "MddHttpProxyCacheServerPluginImpl"
    }

    /**
     * 本地 host 域名解析
     */
    class LocalHostProvider : NetUtils() {
        /**
         * Gives NetUtils the loopback host as its local host.
         */
        override fun getLocalHost(): String {
            return "127.0.0.1"
        }
    }

}
