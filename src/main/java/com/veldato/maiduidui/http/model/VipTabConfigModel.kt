package com.veldato.maiduidui.http.model

import com.google.gson.annotations.SerializedName

/**
 * @Description: 多tab实体类
 */
class VipTabConfigModel {
    /**
     * The annotation pins the JSON key, so renaming the property still reads "doubleTabConfig".
     * This stays null when the response has no such key.
     */
    @SerializedName("doubleTabConfig")
    var doubleTabConfig: DoubleTabConfig? = null

    /**
     * @param openDoubleTab        是否展示多tab逻辑
     * @param title                tab名称
     * @param titleSelectedColor   tab选中时字体颜色
     * @param tabBackgroundColor   tab背景色色值
     * @param redirectType   跳转类型
     * @param redirectValue  跳转地址
     * @param routeUrl       前端路由地址
     */
    data class DoubleTabConfig(
        val openDoubleTab: Int?,
        val title: String?,
        val titleSelectedColor: String?,
        val tabBackgroundColor: String?,
        val redirectType: Int?,
        val redirectValue: String?,
        val routeUrl: String?
    )
}
