package app.common

import android.content.Context
import app.image2.LoadListener
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Image cache of the playback plugins: shortly before a plugin's time point its images are
 * downloaded into the image loader's disk cache, and the plugin views then load them from the
 * cached file. A plugin counts as ready (isReadyPreLoadCache) once each of its downloads ended.
 */
class ImageUrlResolver {

    private val cachedPaths = HashMap<String, String>()
    private val started: MutableSet<VodPlayPluginModel> = Collections.newSetFromMap(IdentityHashMap())

    /** Due while the play time (seconds) is at most PRELOAD_AHEAD_SECONDS before the time point. */
    fun shouldPreload(timePoint: Long, time: Int): Boolean {
        val ahead = timePoint - time
        return ahead in 0..PRELOAD_AHEAD_SECONDS
    }

    fun preload(context: Context?, model: VodPlayPluginModel?) {
        if (context == null || model == null || model.isReadyPreLoadCache || !started.add(model)) {
            return
        }
        val urls = (listOf(model.votingBoxBackground, model.votingSelectedEffectImage, model.interactiveIcon) +
                model.votingOptionList.orEmpty().map { it.optionImage })
            .filterNotNull().filter { it.isNotEmpty() && !cachedPaths.containsKey(it) }.distinct()
        if (urls.isEmpty()) {
            model.isReadyPreLoadCache = true
            return
        }
        var pending = urls.size
        for (url in urls) {
            val listener = object : LoadListener<File> {
                override fun onLoadFailed(e: Exception?): Boolean {
                    if (--pending == 0) model.isReadyPreLoadCache = true
                    return false
                }

                override fun onLoadSuccess(resource: File?): Boolean {
                    if (resource != null) cachedPaths[url] = resource.absolutePath
                    if (--pending == 0) model.isReadyPreLoadCache = true
                    return false
                }
            }
            ImageLoaderHelper.getInstance()
                .preloadFileWithOption(context, url, ImageLoaderOption.create().withFileListener(listener))
        }
    }

    /**
     * The cached file's path for [url]; before it is cached the url itself when [fallbackToUrl],
     * else null.
     */
    fun resolveCachePath(url: String?, fallbackToUrl: Boolean): String? {
        if (url.isNullOrEmpty()) return null
        return cachedPaths[url] ?: if (fallbackToUrl) url else null
    }

    fun resolve(url: String?, fallbackToUrl: Boolean): String? = resolveCachePath(url, fallbackToUrl)

    fun resolveImageUrl(url: String?, fallbackToUrl: Boolean): String? = resolveCachePath(url, fallbackToUrl)

    companion object {
        const val PRELOAD_AHEAD_SECONDS = 10L
    }
}
