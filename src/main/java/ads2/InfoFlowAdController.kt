/*
 * Declares the contract an information-flow ad controller fulfils: loading, showing and release,
 * loading and showing state, mute, binding a ViewGroup to BaseAdData, layout sizing, an event
 * listener, and lifecycle hooks forwarded from the host.
 */
package ads2

import android.view.ViewGroup
import ads.BaseAdData

/**
 * 信息流广告控制器接口
 */
interface InfoFlowAdController {
    /** 加载广告 */
    fun load()

    /** 展示广告 */
    fun show()

    /** 释放资源 */
    fun release()

    /** 是否正在加载 */
    fun isLoading(): Boolean

    /** 是否正在展示 */
    fun isShowing(): Boolean

    /** 广告静音控制 */
    fun setMuted(value: Boolean)

    /** 绑定容器与广告数据 */
    fun attachTo(container: ViewGroup, adData: BaseAdData)

    /** 设置事件监听 */
    fun setListener(listener: InfoFlowAdListener)

    /** 可展示判断 */
    fun canShow(infoFlowAdData: BaseAdData): Boolean

    /** 更新布局尺寸 */
    fun updateLayout(widthPx: Int, totalHeightPx: Int, isNarrowModel: Boolean)

    /** 生命周期透传 */
    fun onAdResume()
    /**
     * Like onAdResume, passes the host's pause on to the ad.
     */
    fun onAdPause()
    fun onAdDestroy()

    /** 获取广告数据 */
    fun getAdData(): BaseAdData?
}
