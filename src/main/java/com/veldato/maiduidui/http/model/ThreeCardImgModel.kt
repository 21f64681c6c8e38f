package com.veldato.maiduidui.http.model

import com.google.gson.annotations.SerializedName

/**
 * Description: 三图卡图片
 * */
data class ThreeCardImgModel(
    val uuid: Long? = -1,
    val img: String? = "",
    val seq: Int? = -1,
    val participation: Int? = 0,
    @SerializedName(value = "routeUrl", alternate = ["mddUrl"])
    val mddUrl: String? = "",
    val redirectType: Int? = 0,
    val redirectValue: String? = "",

    @Transient
    var requestLogId: String? = null, // 接口请求 log id

    @Transient
    var moduleItemPosition: Int? = null, // 模块位置

    @Transient
    var itemPosition: Int? = null, // item 位置

    @Transient
    var moduleUuid: String? = null, //模块id

    @Transient
   var  threeCardType: Int? = null //三图类型
)
