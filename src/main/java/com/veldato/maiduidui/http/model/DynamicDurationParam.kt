/*
 * Groups main-film start and end times with the front-patch ad length.
 */
package com.veldato.maiduidui.http.model

data class DynamicDurationParam(
    /**起始时间*/
    val mainFilmTimeStart: Int?,
    /**结束时间*/
    val mainFilmTimeEnd: Int?,
    /**广告时长*/
    val frontPatchTime: Int?
)
