package com.veldato.maiduidui.http.model

/**
 * 卡片数据
 */
data class CardData(
    /**卡片id*/
    val uuid: Long?,
    /**卡片样式*/
    val cardType: Int?,
    /**卡片大标题*/
    val title: String?,
    /**卡片背景图*/
    val bgImg: String?,
    /**卡片-文本标题*/
    val leadTitle: String?,
    /**卡片-按钮标题*/
    val buttonText: String?,
    /**点击类型*/
    val buttonRedirectType: Int?=0,
    /**点击跳转内容*/
    val buttonRedirectValue: String?,
    /**按钮跳转链接*/
    val buttonRouteUrl: String?,
    /**卡片-切换Tab*/
    val cardTabs: List<CardTab?>?,
    /** 请求日志 ID，不参与序列化*/
    @Transient
    var requestLogId: String? = null,
    @Transient
    var moduleItemPosition: Int? = null,
    @Transient
    var itemPosition: Int? = null,
    /** 版块的uuid ID */
    @Transient
    var moduleUuid: String? = null,
)
