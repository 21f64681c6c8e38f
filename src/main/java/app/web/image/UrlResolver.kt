/*
 * Returns null for a null or empty URL. Otherwise it swaps the host for the one GtmStrategyManager
 * supplies, and returns the original when no replacement exists or parsing fails.
 */
package app.web.image

import dravinex.GtmStrategyManager
import java.net.URL

class UrlResolver(private val originUrl: String?) {

    fun resolve(): String? {
        if (originUrl.isNullOrEmpty()) return null
        try {
            val imageUrl = URL(originUrl)
            val newHost = GtmStrategyManager.INSTANCE.getReplacedUrl(originUrl) ?: return originUrl
            // replace swaps every occurrence of the host text in the URL, not only the authority
            // part.
            return originUrl.replace(imageUrl.host, newHost, false)
        } catch (exception: Exception) {
            return originUrl
        }
    }
}
