/*
 * Contract for a component that loads ads by pid, keeps them by requestId, and returns them for
 * single or batch lookup, validity checks and removal. Load results go to AdLoadListener instances
 * added through addListener or tryRegisterListener. createAd ties a requestId and page id to an
 * InfoFlowAdRenderer.
 */
package ads

interface InfoFlowAdManager {

    fun getAdDetail(requestId: String): BaseAdData?

    fun getCachedAd(requestId: String): BaseAdData?

    /**
     * 创建广告
     */
    fun createAd(requestId: String, pageId: String?, infoFlowAdCustomInterface: InfoFlowAdRenderer?): BaseAdData?

    fun findAd(requestId: String): BaseAdData?

    fun loadAd(adPid: String, requestId: String?): Boolean

    /**
     * 注册广告加载回调
     */
    fun registerCallback(adRequest: AdRequest)

    fun getInfoFlowAd(requestId: String): BaseAdData?
    fun getExpressAd(requestId: String): BaseAdData?
    fun getNativeAd(requestId: String): BaseAdData?

    fun hasAd(requestId: String): Boolean
    fun addListener(listener: AdLoadListener)
    fun removeListener(listener: AdLoadListener)

    fun removeAd(requestId: String)

    /**
     * 测试获取多个广告回填
     */
    fun getAdsByIds(adRequestIds: List<String>): List<BaseAdData>?

    fun tryRegisterListener(infoFlowAdListener: AdLoadListener): Boolean

    fun getAdList(requestIds: List<String>): List<BaseAdData>?
    fun isAdValid(requestId: String): Boolean
}
