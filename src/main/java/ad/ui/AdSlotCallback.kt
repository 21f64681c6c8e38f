package ad.ui

import ad.bean.InfoFlowAdConfig
import ad.model.AdRequestInfo
import android.view.View
import com.veldato.maiduidui.constant.TopAdEventType

/**
 * 广告槽位事件回调
 */
interface AdSlotCallback {
    /**
     * 广告事件回调
     * @param eventType 事件类型
     * @param adId 广告ID
     * @param adRequestInfo 广告请求信息
     */
    fun onAdEvent(eventType: TopAdEventType, adId: String, adRequestInfo: AdRequestInfo?)
    
    /**
     * 获取待处理的广告ID列表
     */
    fun getPendingAdIds(): List<String>
    
    /**
     * 获取被移除的广告数据列表
     */
    fun getRemovedAds(): List<RemovedData>
    
    /**
     * 被移除的广告数据
     */
    data class RemovedData(
        val adConfig: InfoFlowAdConfig?,
        val adView: View?
    )
}
