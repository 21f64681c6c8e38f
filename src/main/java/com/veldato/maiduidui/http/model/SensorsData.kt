/*
 * Holds A/B test identifiers and data; the body's var properties start at null, 0 or false and,
 * being outside the constructor, are ignored by equals, hashCode, copy and toString.
 */
package com.veldato.maiduidui.http.model

data class SensorsData (
    /**
     * 实验组id
     */
    val abtestExperimentId: String?,
    /**
     * 实验组分组id
     */
    val abtestExperimentGroupId: String?,
    /**
     * 实验数据
     */
    val abGroupData: Map<String, Any>?
) {
    var sensorsdataMap: Map<String, Any>? = null

    var time :Long =0

    /**
     * 是否上传失败
     * false 表示 上传成功
     * true 表示 上传失败
     */
    var isUpLoadFail :Boolean =false

    var abGroup: String? = null

    var expId: String? = null

    var expGroupId: String? = null
}
