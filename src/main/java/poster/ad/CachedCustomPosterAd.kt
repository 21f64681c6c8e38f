/*
 * Pairs a PosterAd with its creation time and pid; toString prints all three fields.
 */
package poster.ad

data class CachedCustomPosterAd(val adCreateTime: Long, val adPid: String, val customPosterAd: PosterAd) {
    override fun toString(): String {
        return "CacheCustomPosterAd(adCreateTime=$adCreateTime, adPid=$adPid, customPosterAd=$customPosterAd)"
    }
}
