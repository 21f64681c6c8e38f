package mj

/**
 * A video play-state report from the live room Youzan tab's page: the tab it came from, the page
 * generation, the state and how many videos play.
 */
data class VideoStateEvent(
    val tabId: String,
    val generation: Long,
    val state: String,
    val playingCount: Int
)
