/*
 * Wraps one short-drama video and one of its episodes as a single list item. Most properties are
 * getters that reread the wrapped models on every access instead of storing copies, so changes
 * made to videoContent show up at once. Episode-level values such as uuid, title and description
 * come from videoEpisode, while drama-level values come from videoContent. changeLikeState writes
 * the like flag and count straight into videoContent.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode

/**
 * 短剧功能列表项目包装的javabean
 */
class ShortDramaItemWrapperBean constructor(videoContent: VideoContentModel, videoEpisode: VideoEpisode, isLastItem: Boolean) {
    val videoContent: VideoContentModel
    val videoEpisode: VideoEpisode
    val isLastItem: Boolean

    /* 图片封面 */
    val coverImg: String?
        get() = null

    /* 视频uuid */
    val vodUuid: String?
        get() = videoContent.getVodUuid()
    val uuid: String?
        get() = videoEpisode.uuid

    /* 标题名称 */
    val title: CharSequence?
        get() = videoEpisode.name

    /* 描述 */
    val description: CharSequence?
        get() = videoEpisode.numTitle
    val ownerMember: MemberInfoModel?
        get() = videoContent.getOwnerMemberInfo()
    /**
     * Gives an empty string when the video has no owner member info or the member uuid is null.
     */
    val ownerMemberUuid: String
        get() = videoContent.getOwnerMemberInfo()?.memberUuid ?: ""
    val ownerMemberNickName: String
        get() = videoContent.getOwnerMemberInfo()?.nickName?.let { "@$it" } ?: ""
    val isShortDramaLiked: Boolean
        get() = videoContent.isVodLiked()
    val shortDramaLikedSum: Int
        get() = videoContent.getVodLikedSum()
    val shortDramaTopNewNum: Int
        get() = videoContent.topNewNum
    val shortDramaName: String
        get() = videoContent.name ?: ""
    val shortDramaTotalNum: Int
        get() = videoContent.totalNum

    /**
     * The count moves by one on every call, whatever the current flag is, so the caller must only
     * pass a state that differs from the current one.
     */
    fun changeLikeState(targetLikeState: Boolean) {
        if (targetLikeState) {
            videoContent.setVodLiked(true)
            videoContent.setVodLikedSum(videoContent.getVodLikedSum() + 1)
        } else {
            videoContent.setVodLiked(false)
            videoContent.setVodLikedSum(videoContent.getVodLikedSum() - 1)
            // Keeps the sum at zero or above, so unliking at 0 first writes -1 and then resets it
            // to 0.
            if (videoContent.getVodLikedSum() < 0) {
                videoContent.setVodLikedSum(0)
            }
        }
    }

    init {
        this.videoContent = videoContent
        this.videoEpisode = videoEpisode
        this.isLastItem = isLastItem
    }
}
