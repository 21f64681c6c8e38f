/*
 * Blocks an ad placement id exactly when the supplied list contains it.
 */
package ad

/**
 * 基于黑名单的广告拦截策略。
 *
 * 黑名单存储的是需要拦截的广告位标识列表。
 * 若广告位在黑名单中则被拦截（返回 true）。
 */
class AdBlacklistFilter(
    private val disableRequestSourceList: List<String>?
) : AdFilter {

    override fun isBlocked(adFormId: String): Boolean {
        // A null or empty list blocks nothing.
        if (disableRequestSourceList.isNullOrEmpty()) return false
        return disableRequestSourceList.contains(adFormId)
    }
}
