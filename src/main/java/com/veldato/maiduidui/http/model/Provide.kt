/*
 * Immutable record; extra and clientFilter are typed Any?, so readers must cast them.
 */
package com.veldato.maiduidui.http.model

data class Provide(
    val extra: Any?,
    val clientFilter: Any?,
    val thirdpartSourceType: Int,
    val uuid: Int,
    val liveProjectionScreen: Int?
)
