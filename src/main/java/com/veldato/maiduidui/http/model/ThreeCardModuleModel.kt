/*
 * Holds left and right image lists, plus three @Transient fields kept out of serialized form.
 */
package com.veldato.maiduidui.http.model

data class ThreeCardModuleModel(
    val leftImage: List<ThreeCardImgModel>?,
    val rightImage:List<ThreeCardImgModel>?,
    @Transient
    var requestLogId:String? = null,
    @Transient
    var moduleItemPosition:Int? = null,
    @Transient
    var moduleUuid:String? = null
)
