/*
 * AdParam subtype pairing a nullable adId with a non-null Int renderingType.
 */
package com.veldato.maiduidui.http.model

data class SearchBoxParam(
    val adId: String?,
    val renderingType: Int,

    ):AdParam()
