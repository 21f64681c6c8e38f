package section

import android.text.TextUtils

/**
 * Finds where a collection page opens on its first page load: the section named by the target
 * uuid, else by the target number, else the first section when no target is pending.
 */
object TargetSectionFinder {

    /** Index to open, or null when the page has no section or none matches the pending target. */
    @JvmStatic
    fun findIndex(items: List<StringUtil3>, targetUuid: String?, targetNum: Int?, pending: Boolean): Int? {
        if (items.isEmpty()) {
            return null
        }
        if (!pending) {
            return 0
        }
        if (!TextUtils.isEmpty(targetUuid)) {
            val index = items.indexOfFirst { TextUtils.equals(it.uuid, targetUuid) }
            if (index >= 0) {
                return index
            }
        }
        if (targetNum != null) {
            val index = items.indexOfFirst { it.num == targetNum }
            if (index >= 0) {
                return index
            }
        }
        return if (TextUtils.isEmpty(targetUuid) && targetNum == null) 0 else null
    }

    /** A pending target on a later page may fall back once to page 0. */
    @JvmStatic
    fun canFallback(pending: Boolean, targetPageNum: Int): Boolean = pending && targetPageNum > 0
}
