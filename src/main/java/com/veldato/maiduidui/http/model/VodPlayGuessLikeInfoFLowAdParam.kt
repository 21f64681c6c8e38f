/*
 * Carries an ad id and rendering type as an AdParam subtype.
 */
package com.veldato.maiduidui.http.model

data class VodPlayGuessLikeInfoFLowAdParam(
    val adId:String?,
    val renderingType:Int
):AdParam()
