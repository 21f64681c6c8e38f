package model

/**
 * A video play-state report from the live room H5 tab's page: the page generation it belongs to,
 * the state ("playing", "paused", ...), how many videos play, and whether the page's bridge call
 * or the injected DOM script sent it.
 */
data class VideoStateEvent(
    val generation: Long,
    val state: String,
    val playingCount: Int,
    val source: String
)
