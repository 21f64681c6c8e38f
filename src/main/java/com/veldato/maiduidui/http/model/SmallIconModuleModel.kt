/*
 * Models an icon entry with its title, image and redirect data. The body fields for position and
 * ids are set after construction.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

/**
 * Data-class equals, copy and toString cover only these constructor properties, not the fields
 * declared in the body.
 */
data class SmallIconModuleModel(
    var uuid: Long = -1,
    var moduleUuid: String?,
    @TransformHKParam
    var title: String?,
    var status: Int = 0,
    var imgUrl: String?,
    var redirectType: Int = 0,
    var redirectValue: String?,
    var routeUrl: String?,
    var seq: Int = 0
) {
    // 数据源
    var dataSourceType: Int = 0

    // 点位
    var itemPosition: Int = 0

    // 模块点位
    var moduleItemPosition: Int = 0

    /**
     * The ids default to "-1", while both experimental group fields default to null.
     */
    var resourceId: String? = "-1" //资源id
    var optionId: String? = "-1" //操作id
    var experimentalGroupUuid: String? = null//实验组
    var experimentalGroupName: String? = null//实验组
    var requestLogId: String? = "-1" //请求id
}
