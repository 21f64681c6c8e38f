package ad.model

/**
 * @param isVideo 是否视频
 * @param isAdFinished 广告是否播放完毕
 * @param videoDuration 广告播放时长
 */
class VideoPlayInfo @JvmOverloads constructor(
    val isVideo: Boolean = false,
    val isAdFinished: Boolean = false,
    val videoDuration: Long? = -1
)
