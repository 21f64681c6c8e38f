/*
 * Holds a paged request for one theme, asking for rows items from the zero-based startRow, by
 * default the first 20.
 */
package com.veldato.maiduidui.http.params

/**
 * @Description: 名言主题详情请求参数
 */
data class GoldenPhrasesThemeParam(
    // 名言Uuid
    val goldenPhrasesThemeUuid: Long,
    // 获取几条数据
    val rows: Int = DEFAULT_ROWS,
    // 从第几条数据开始获取 从0开始
    val startRow: Int = DEFAULT_START_ROW
) {
    /**
     * Constants behind the constructor defaults, so a call that omits both arguments gets rows 0
     * through 19.
     */
    companion object {
        const val DEFAULT_ROWS = 20
        const val DEFAULT_START_ROW = 0
    }
}
