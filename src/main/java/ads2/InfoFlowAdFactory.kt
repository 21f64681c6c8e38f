package ads2

import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import android.app.Activity
import android.content.Context

/**
 * 信息流广告工厂接口
 * 负责根据 adPid 创建控制器
 */
interface InfoFlowAdFactory {
    /** 初始化 */
    fun init(context: Context, option: AdOption)

    /** 创建广告控制器 */
    fun createAd(
        activity: Activity,
        adPid: String,
        isPad: Boolean,
        config: ProcessorExtConfig,
    ): InfoFlowAdController?
}
