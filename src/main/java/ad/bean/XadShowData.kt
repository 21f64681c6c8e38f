package ad.bean

import app.common2.ImageLoader

data class XadShowData(
    var url: String = "",
    var scrollY: Int = -1,
    var isClear: Boolean = false,
    var mPosition: Int = -1
) {
    /**
     * Emptiness depends only on url; scrollY, isClear and mPosition are ignored.
     */
    fun isEmpty(): Boolean {
        return ImageLoader.isEmpty(url)
    }
}
