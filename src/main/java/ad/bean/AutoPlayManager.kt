/*
 * Holds the state of an auto-play video list: the ordered items, the current and pending item,
 * content models keyed by uuid, uuid sets and several index, uuid and timestamp markers that start
 * at -1 or null. All fields are public and set by callers, and nothing here keeps selectedIndex,
 * currentItem and items consistent with each other. The methods are read-only lookups over that
 * state.
 */
package ad.bean

import android.text.TextUtils
import app.common.ListUtils
import com.veldato.maiduidui.http.model.AutoVideoItem
import com.veldato.maiduidui.libs.repository.model.VideoContentModel

class AutoPlayManager {
    var currentItem: AutoVideoItem? = null

    val items = ArrayList<AutoVideoItem>()
    var selectedIndex = -1
    val vodInfoMap = mutableMapOf<String, VideoContentModel>()

    var playPosition = 0
    var lastUuid: String? = null
    var lastIndex = -1
    var lastTimestamp = -1L
    var stateIndex = -1
    var pendingUuid: String? = null
    var nextUuid : String? = null
    var stateFlag = -1

    var pendingItem: AutoVideoItem? = null
    var finished = false
    val loadedUuids = mutableSetOf<String>()
    val failedUuids = mutableSetOf<String>()

    /**
     * Linear scan that returns the first match, so with uuids [a, b, a] the call for "a" gives 0.
     * An empty list, a null or empty uuid, or no match all give -1.
     */
    fun indexOfUuid(contentUuid: String?): Int {
        if (items.isNotEmpty() && !TextUtils.isEmpty(contentUuid)) {
            for (index in 0 until items.size) {
                val item = items.get(index)
                if (TextUtils.equals(contentUuid, item.uuid)) {
                    return index
                }
            }
            return -1
        }

        return -1
    }

    /**
     * Returns null whenever ListUtils.isValidIndex rejects the index, for example the -1 that
     * selectedIndex starts with.
     */
    fun getItemAt(index: Int): AutoVideoItem? {
        return if (ListUtils.isValidIndex(index, items)) {
            items.get(index)
        } else null

    }

    /**
     * Same matching rules as indexOfUuid, but it returns the first matching item itself, or null.
     */
    fun findItemByUuid(contentUuid: String?): AutoVideoItem? {
        if (items.isNotEmpty() && !TextUtils.isEmpty(contentUuid)) {
            for (item in items) {
                if (TextUtils.equals(item.uuid, contentUuid)) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Puts the timestamp back to -1, the same value the field starts with.
     */
    fun resetTimestamp() {
        lastTimestamp = -1L
    }

    fun getVodInfo(vodUuid: String): VideoContentModel? {
        return vodInfoMap.get(vodUuid)
    }

    fun getItemCount(): Int {
        return items.size
    }

    fun getCurrentUuid(): String? {
        return currentItem?.uuid
    }


    /**
     * Always returns false.
     */
    fun isAutoPlayDisabled(): Boolean {
        return false
    }
}
