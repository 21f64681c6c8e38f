package com.veldato.maiduidui.http.params

/**
 * 点播排行榜 请求对象
 */
data class RankVodListParam(
    /**
     * 排行榜Uuid
     */
    var vodRankUuid: String = "")
