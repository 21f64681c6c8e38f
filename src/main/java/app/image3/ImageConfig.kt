/*
 * Supplies image loader settings: whether WebP is used for the page hosting a context, URL
 * rewriting through UrlResolver, a cache key read from config, and an error-reporting OkHttp
 * interceptor. One shared instance is created on first access through the companion.
 * applyThumbnailConfig reads config to turn MddThumbnailUrl on or off and to register
 * origin-to-target domain mappings by domain type.
 */
package app.image3

import android.app.Application
import android.content.Context
import app.imageloader.ImageLoaderProvider
import prirero.ErrorReportingInterceptor
import app.web.image.UrlResolver
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.activity.SearchActivity
import com.veldato.maiduidui.activity.ShortVideoMusterActivity
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.thumbnail.MddThumbnailUrl
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.MddThumbConfigModel
import app.util5.ViewStyleUtils
import app.common2.ConfigUtils
import okhttp3.Interceptor

class ImageConfig : ImageLoaderProvider {
    /**
     * Kotlin initializes this holder object on first access, so the shared instance is built only
     * when instance is first read.
     */
    private object InstanceHolder {
        private val DEFAULT_INSTANCE = ImageConfig()
        val instance: ImageConfig
            get() = DEFAULT_INSTANCE
    }

    // 根据 context 所在页面判断是否启用 WebP 格式
    override fun isReady(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // An Application context belongs to no page, so it falls back to the normal-page switch.
        if (context is Application) {
            return AppInfoModel.normalPageWebPFormatSwitch()
        }
        // A context that does not resolve to an Activity disables WebP.
        val activity = ViewStyleUtils.getActivity(context) ?:
        return false
        if (activity is MainHomeActivity) {
            return AppInfoModel.homePageWebPFormatSwitch()
        }
        if (activity is SearchActivity) {
            return AppInfoModel.searchPageWebPFormatSwitch()
        }
        if (activity is LiveRoomActivity) {
            return AppInfoModel.livePageWebPFormatSwitch()
        }
        // All three video playback activities share the VOD switch.
        if (activity is VideoPlayActivity || activity is ShortVideoMusterActivity
            || activity is VerticalVideoPlayActivity
        ) {
            return AppInfoModel.vodPageWebPFormatSwitch()
        }
        return AppInfoModel.normalPageWebPFormatSwitch()
    }

    override fun transformImageUrl(originalImageUrl: String?): String? {
        return UrlResolver(originalImageUrl)
            .resolve()
    }

    private var privateHostListCache = ""
    override val cacheKey: String
        get() {
            // Only a non-empty value is cached, so an empty config value is read again on every
            // access.
            if (privateHostListCache.isNotEmpty()) {
                return privateHostListCache
            }
            val cache = ConfigUtils.getString("PRIVATE_URL_HOST_LIST", "")
            privateHostListCache = cache
            return cache
        }
    override val interceptor: Interceptor?
        get() = ErrorReportingInterceptor()

    companion object {
        val instance: ImageConfig
            get() = InstanceHolder.instance

        fun applyThumbnailConfig() {
            val enableAndroid =
                ConfigUtils.getInt("IMAGE_NET_THUMB_ENABLE_ANDROID", 0)
            // Only the exact value 1 enables thumbnails; any other value, including the default 0,
            // disables them and skips all registration.
            MddThumbnailUrl.enabled = enableAndroid == 1
            if (!MddThumbnailUrl.enabled) {
                return
            }
            val configValue =
                ConfigUtils.getString("IMAGE_NET_THUMB_CONFIG")
            // If toBean yields null, the method returns with thumbnails left enabled and no
            // domains registered.
            val bean =
                MddThumbConfigModel.toBean(configValue) ?:
                return
            // 域名类型：0 为 tx，1 为 qn
            val tx = bean.tx
            // A null list is skipped, and each item's origin is registered against its target
            // under that list's domain type.
            if (null != tx) for (item in tx) {
                MddThumbnailUrl.registerDomain(0, item.origin, item.target)
            }
            val qn = bean.qn
            if (null != qn) for (item in qn) {
                MddThumbnailUrl.registerDomain(1, item.origin, item.target)
            }
        }
    }
}
