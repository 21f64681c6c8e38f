package com.veldato.maiduidui.cmccad

import android.os.Bundle
import ad.shortvideo.pendant.InfoFlowAdConfig
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController

/**
 * Reports the CMCC banner's ad events on the video detail page through the info-flow ad log
 * path. The vod uuid goes to the source id and the cid to the channel id; the placement ids the
 * CMCC ad never gives are sent as "-1", as that path sends for any missing field.
 */
class CmccAdLogController {
    private val tracker = InfoFlowAdLogController()
    private val adConfigs = HashMap<String, InfoFlowAdConfig>()

    fun onCreate(savedInstanceState: Bundle?) {
        tracker.setLogPageId("drama_detail_page")
        tracker.setAdConfigProvider(object : InfoFlowAdLogController.AdConfigProvider {
            override fun findAdConfig(requestId: String): InfoFlowAdConfig? = adConfigs[requestId]
        })
    }

    fun setVodUuid(vodUuid: String) {
        tracker.setSourceId(vodUuid)
    }

    fun setCid(cid: Int) {
        tracker.setChannelId(cid.toString())
    }

    fun setVideoInfo(videoInfo: InfoFlowAdLogController.LogInfoProvider?) {
        tracker.setLogInfoProvider(videoInfo)
    }

    fun logEvent(type: TopAdEventType, requestId: String) {
        logErrorEvent(type, requestId, "")
    }

    fun logErrorEvent(type: TopAdEventType, requestId: String, error: String) {
        adConfigs.getOrPut(requestId) { InfoFlowAdConfig("-1", "-1", requestId, null, null) }
        tracker.onTopAdEvent(type, requestId, null, error)
    }

    fun onDestroy() {
        tracker.setAdConfigProvider(null)
        adConfigs.clear()
    }
}
