package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

/**
 * 广告播放器类型
 */
object PosterAdPlayerType {
    /**
     * 播放器类型，三方云展示素材播放 (image)
     */
    const val TYPE_THIRD_IMAGE = 1
    /**
     * 播放器类型，三方广告，用播放器自有播放的视频url播放
     */
    const val TYPE_THIRD_SELF_OWNED_VIDEO = 0
    /**
     * 播放器类型，有三方广告，也用MDD视频素材
     */
    const val TYPE_THIRD_USE_MDD_VIDEO = 2
    /**
     * 播放器类型，无三方广告，MDD视频素材
     */
    const val TYPE_MDD_VIDEO = 3
}
