package ad

/**
 * 广告拦截器。
 *
 * 职责：判断某广告位是否应被拦截。
 */
interface AdFilter {
    /**
     * 检查广告位是否被拦截。
     *
     * @param adFormId 广告位标识
     * @return true 表示应拦截，false 表示放行
     */
    fun isBlocked(adFormId: String): Boolean
}
