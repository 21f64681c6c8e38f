/*
 * Holds the mutable state of one player session: content and episode data, video size, source and
 * stream credentials, playback flags, speed and bitrates. The episode lookups all read the
 * episodes list in order and return the first match. They give null or -1 when the list is null,
 * the key is blank or not positive, or nothing matches. Sizes and the selected index start at -1,
 * and no call order is required.
 */
package ad.bean

import android.text.TextUtils
import app.common.ListUtils
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel

class PlayerState {
    private var videoId  : String? = null
    /**
     * Alias over the private videoId, so both names read and write the same value.
     */
    var contentId:String?
        get() = videoId
        set(value) {
            videoId = value
        }
    var videoWidth = -1
    var videoHeight = -1

    var sourceUrl : String? = null

    var selectedIndex = -1
    var currentEpisode: VideoEpisode? = null

    var streamKey: String? = null
    var token: String? = null

    private var autoPlay  : Boolean = false

    var isAutoPlay:Boolean
        get() = autoPlay
        set(value) {
            autoPlay = value
        }

    var content: VideoContentModel? = null

    var episodes: List<VideoEpisode>? = null

    private var fullscreen  : Boolean = false

    var isFullscreen:Boolean
        get() = fullscreen
        set(value) {
            fullscreen = value
        }

    var bitrates: List<MddBitrateModel?>? = null

    /**
     * Looping starts on, while auto play and fullscreen start off.
     */
    private var looping  : Boolean = true

    var isLooping:Boolean
        get() = looping
        set(value) {
            looping = value
        }

    var playbackSpeed = 1.0f

    fun getEpisodeCount(): Int {
        val eps = episodes
        return eps?.size ?: 0
    }

    /**
     * Non-positive numbers return null without scanning; null entries are skipped, and with
     * duplicate numbers the earliest entry wins.
     */
    fun findEpisodeByNum(num: Int): VideoEpisode? {
        if (num <= 0) return null
        episodes?.forEach { ep ->
            if (ep != null && num == ep.num) {
                return ep
            }
        }
        return null
    }

    fun findEpisodeByUuid(uuid: String?): VideoEpisode? {
        // TextUtils.isEmpty treats null and "" alike, so both return null at once.
        if (TextUtils.isEmpty(uuid)) return null
        episodes?.forEach { ep ->
            if (TextUtils.equals(uuid, ep?.uuid)) {
                return ep
            }
        }
        return null
    }

    /**
     * A null uuid is not rejected here: TextUtils.equals counts two nulls as equal, so it matches
     * the first entry with a null uuid.
     */
    fun indexOfUuid(uuid: String?): Int {
        val count = getEpisodeCount()
        if (count <= 0) return -1
        for (i in 0 until count) {
            val ep = episodes?.get(i)
            if (TextUtils.equals(ep?.uuid, uuid)) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the element right after the first match: for uuids [a, b, c], "b" gives c, while "c"
     * or an unknown uuid gives null.
     */
    fun nextEpisodeAfter(uuid: String?): VideoEpisode? {
        if (TextUtils.isEmpty(uuid)) return null
        var matched = false
        episodes?.forEach { ep ->
            if (matched) {
                return ep
            }
            if (TextUtils.equals(uuid, ep?.uuid)) {
                matched = true
            }
        }
        return null
    }

    fun getEpisodeAt(index: Int): VideoEpisode? {
        // Returns null whenever ListUtils.isValidIndex rejects the index for the current list.
        return if (ListUtils.isValidIndex(index, episodes)) episodes?.get(index) else null
    }

    fun indexOfEpisodeNum(num: Int): Int {
        if (num <= 0) return -1
        val count = getEpisodeCount()
        if (count <= 0) return -1
        for (i in 0 until count) {
            val ep = episodes?.get(i)
            if (ep != null && ep.num == num) {
                return i
            }
        }
        return -1
    }
}
