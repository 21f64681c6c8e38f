/*
 * Holds optional float insert points together with a limit duration.
 */
package com.veldato.maiduidui.http.model

data class Limit(
    val insertPoint: List<Float>?,
    val limiteDuration: Int
)
