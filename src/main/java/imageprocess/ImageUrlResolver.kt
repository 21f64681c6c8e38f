/*
 * Declares how image URLs are resolved, recorded and built in a VIP style.
 */
package imageprocess

import android.content.Context

interface ImageUrlResolver {
    fun resolveImageUrl(originalImageUrl: String?): String?

    fun recordImageUrl(url: String?)

    fun buildVipImageUrl(context: Context?, url: String?, isVipStyle: Boolean): String?
}
