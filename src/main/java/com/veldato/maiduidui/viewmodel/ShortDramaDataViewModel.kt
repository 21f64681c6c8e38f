/*
 * Holds short-drama player state and builds the adapter list from it: callers fill shortDramaData,
 * then call wrapperListData, which rebuilds datasList with one wrapper per non-null episode and
 * marks the final one.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.model.bean.ShortDramaItemWrapperBean
import ad.bean.PlayerState
import ad.shortvideo.pendant.RenderParams

/**
 * 短剧页状态 ViewModel 类
 */
class ShortDramaDataViewModel : ViewModel() {

    /**
     * Rebuilt by wrapperListData; getDatas returns this same instance, so readers see each
     * rebuild.
     */
    private val datasList: MutableList<ShortDramaItemWrapperBean> = mutableListOf()
    val shortDramaData = PlayerState()
    val vodRenderSize = RenderParams()

    //获取当前列表集合
    fun getDatas(): List<ShortDramaItemWrapperBean> {
        return datasList
    }

    //唯一标识，短剧或短剧集
    fun getVodUuid(): String? {
        return shortDramaData.contentId
    }

    //获取当前播放中的短剧分集
    fun getEpisodeUuid(): String? {
        return shortDramaData.currentEpisode?.uuid
    }

    /**
     * 包装列表信息，输出完整的 Adapter 数据
     */
    fun wrapperListData() {
        // Cleared before the null checks so missing content or episodes leaves an empty list, not
        // stale items.
        datasList.clear()

        val contentModel = shortDramaData.content ?: return

        val episodeList = shortDramaData.episodes ?: return
        var lastEpisode: VideoEpisode? = null
        if (episodeList.isNotEmpty()) {
            // Matched by equality below; if the last slot is null, no item is flagged as last.
            lastEpisode = episodeList[episodeList.size - 1]
        }

        for (episode in episodeList) {
            if (episode == null) continue
            datasList.add(
                ShortDramaItemWrapperBean(
                    contentModel,
                    episode,
                    episode == lastEpisode
                )
            )
        }

    }


}
