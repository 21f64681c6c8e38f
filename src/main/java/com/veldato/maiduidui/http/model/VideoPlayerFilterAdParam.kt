/*
 * AdParam subtype carrying only a required integer videoType, with no ad id.
 */
package com.veldato.maiduidui.http.model

data class VideoPlayerFilterAdParam(
    val videoType:Int,
) :AdParam()
