/*
 * Extends BannerAdBean2 with a played position, an auto-play flag and uuid accessors.
 */
package ad.bean

interface PlaybackState: BannerAdBean2 {
    var playedPosition: Long
    var autoPlay: Boolean

    fun setUuid(value:String)
    fun getUuid3(): String
}
