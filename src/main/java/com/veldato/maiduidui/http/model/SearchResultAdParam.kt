package com.veldato.maiduidui.http.model

//搜索结果页参数
data class SearchResultAdParam(
    val adId: String?,
    val renderingType: Int
):AdParam()
