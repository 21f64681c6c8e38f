package com.veldato.maiduidui.model.bean

/**
 *  追看微剧榜
 */
data class BingeWatchRankItemBean(

    val uuid: String,
    val sideImage: String,
    val cornerImage: String,
    val totalNum: Int,
    val updateNum: Int,
    val topNewNum: Int,
    val name: String,
    val starring: String,
    val rcmdId: String,
    val seq: String
) : BaseBingeWatchRankItemBean(2)
