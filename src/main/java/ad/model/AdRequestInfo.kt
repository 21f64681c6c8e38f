package ad.model

/**
 * 广告请求信息
 * @param methodHandleTime 打点时间
 * @param adFirmInfo 厂商信息(可以不传)
 * @param requestLogId 广告请求流程唯一id
 */
class AdRequestInfo @JvmOverloads constructor(
    var methodHandleTime: Long = -1,
    var adFirmInfo: AdFirmInfo? = null,
    var requestLogId: String = "-1"
)
