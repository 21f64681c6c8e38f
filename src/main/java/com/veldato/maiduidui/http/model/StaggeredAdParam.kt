package com.veldato.maiduidui.http.model

/**
 * Description:瀑布流广告展示位请求参数
 * */
data class StaggeredAdParam(
    //竖图广告ID
    val verticalImgAdId: String?,

    //横图广告ID
    val horizontalImgAdId: String?,

    //插入间隔
    val insertInterval:Int,

    //第一广告位
    val firstAdPosition: Int,

    //渲染类型
    val renderingType: Int,
) : AdParam()
