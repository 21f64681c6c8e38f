package ad.model

/**
 * 广告处理器参数
 * @param adStyle 广告样式
 * @param disableRequestSourceList 不可用的广告请求来源
 */
data class ProcessorExtConfig(
    val adStyle: Int,
    val disableRequestSourceList: List<String>?
)
