/*
 * Mutable data class carrying a url together with scroll position, clear flag and list position.
 */
package ad.bean

import android.text.TextUtils
data class XadShowData(
    var url: String = "",
    var scrollY: Int = -1,
    var isClear: Boolean = false,
    var mPosition: Int = -1
) {
    /**
     * Emptiness depends only on url, so scrollY, isClear and mPosition are ignored.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(url)
    }
}
