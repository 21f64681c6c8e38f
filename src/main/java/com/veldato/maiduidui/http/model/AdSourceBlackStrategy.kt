package com.veldato.maiduidui.http.model

//获取不到广告时,载体的来源
data class AdSourceBlackStrategy(
    var disableRequestSource: String?,
    val disablePositionType: Int?,
    val disablePositionUuids:List<Int>?,
)
