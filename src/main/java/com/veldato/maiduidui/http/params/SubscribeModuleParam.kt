package com.veldato.maiduidui.http.params

/**
 * 订阅时，告知后台的数据和TAG
 */
data class SubscribeModuleParam(
        var sourceType: Int? ,
        var subscribeType: Int?,
        var subscribeId: String? = "",
        var actionType: Int?,
        var moduleUuid: String? = ""
) : BaseParam() {
    /**
     * 在客户端保持的引用，不参与序列化
     */
    @Transient
    var tag: Any? = null
}
