/*
 * Holds the request id, slot id and raw source info of one ad request; subclasses report
 * availability and may override buildAdView, which returns null by default.
 */
package ads

import android.content.Context

abstract class AdRequestInfo(
    var requestId: String? = "", //访问接口生成的requestId
    var pageId: String? = "", //广告位id
    var thirdAdInfo: ad.model.AdRequestInfo? = null //广告数据的原始信息
) {

    /**
     * 广告数据是否可用
     */
    abstract fun isAvailable(): Boolean

    /**
     * 构建广告对象
     * @return 当广告对象构建失败时返回 null
     */
    open fun buildAdView(context: Context): BaseAdData? {
        return null
    }

}
