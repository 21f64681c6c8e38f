/*
 * Mutable holder of error and stuck figures plus a play address.
 */
package com.veldato.maiduidui.http.params

class UploadErrorRecordParam {
    var errorCount: Int = 0
    var sactionUuid: String? = null
    // 卡顿时长
    var stuckTime: Long = 0
    // 卡顿次数
    var stuckCount: Int = 0
    // 地址
    var playUrl: String? = null
    /**
     * Starts at -1 rather than 0.
     */
    var pcdnType: Int = -1
}
