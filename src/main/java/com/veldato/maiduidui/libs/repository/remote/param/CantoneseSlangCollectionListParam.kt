/*
 * Holds the paging values for the collection list, with a start row and a row count that both
 * default.
 */
package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 获取收藏列表 参数
 */
data class CantoneseSlangCollectionListParam(
    val startRow: Int = DEFAULT_START_ROW,
    val rows: Int = DEFAULT_ROWS,
) : RemoteParam(){

    /**
     * With both defaults the query starts at row 0 and asks for 20 rows.
     */
    companion object{
        const val DEFAULT_START_ROW = 0
        const val DEFAULT_ROWS = 20
    }
}
