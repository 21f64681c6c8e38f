/*
 * Implements the image library's resolver hooks. Each URL gets its host swapped through
 * UrlResolver and is then dropped unless WebActivity accepts it as a white URL. Requested hosts
 * are reported to GtmStrategyManager, and theme parameters are added for VIP styling.
 */
package app.web.image

import android.content.Context
import android.net.Uri
import app.common.UrlUtil
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.base.MddApplication
import dravinex.GtmStrategyManager
import imageprocess.ImageUrlResolver

/**
 * 业务侧对图片的域名策略处理
 */
class ImageUrlProcessor : ImageUrlResolver {

    /**
     * The single instance is created lazily by the nested holder object the first time the
     * companion reads it.
     */
    companion object {
        private val instance = InstanceHolder.instance

        fun getInstance(): ImageUrlProcessor {
            return instance
        }
    }

    private object InstanceHolder {
        val instance = ImageUrlProcessor()
    }

    /**
     * Returns null to reject the image when the rewritten URL is not a white URL. The check runs
     * on the rewritten address, not the original.
     */
    override fun resolveImageUrl(originalImageUrl: String?): String? {
        val imgUrl = UrlResolver(originalImageUrl).resolve()
        if (!WebActivity.isWhiteUrl(MddApplication.getApp(), imgUrl)) {
            return null
        }
        return imgUrl
    }

    override fun recordImageUrl(imageUrl: String?) {
        // A null URL records nothing. A URL without a host records an empty string.
        val host = Uri.parse(imageUrl ?: return).host ?: ""
        GtmStrategyManager.INSTANCE.recordRequest(host)
    }

    override fun buildVipImageUrl(context: Context?, url: String?, isVipStyle: Boolean): String? {
        return UrlUtil.appendThemeParams(context, url, isVipStyle)
    }
}
