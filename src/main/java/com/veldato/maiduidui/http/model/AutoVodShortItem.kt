/*
 * Holds one short video item's names, cover images, year and uuids as a Serializable; only
 * vodName, subtitle and materialName carry TransformHKParam, and sactionNum and type default to 0
 * when omitted.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam
import java.io.Serializable

data class AutoVodShortItem(
    //简体名
    @TransformHKParam var vodName: String?,
    //简体副标题
    @TransformHKParam var subtitle: String?,
    var vodCoverImage: String?,
    @TransformHKParam var materialName: String?,
    var yearName: String?,
    var sactionCoverImage: String?,
    var vodUuid:String?,
    var sactionUuid:String?,
    var sactionNum:Int = 0,
    var type: Int = 0
    ): Serializable
