package ad.interstitial

/**
 *  广告展示策略接口，定义广告展示中常用的属性和方法
 */
interface AdDisplayStrategy {
    /**
     * 获取广告id
     *
     * @return String 广告id
     */
    fun getAdId(): String

    fun setAdId(id: String)

    /**
     * 获取展示间隔
     *
     * @return Long 展示间隔
     */
    fun getDisplayInterval(): Long

    /**
     * Controllers pass -1 here when no interval is configured for their placement.
     */
    fun setDisplayInterval(interval: Long)

    /**
     * 获取已展示次数
     *
     * @return Int 已展示次数
     */
    fun getDisplayedCount(): Int

    fun setDisplayedCount(count: Int)

    /**
     * 获取最大展示数量
     *
     * @return Int 最大展示数量
     */
    fun getMaxDisplayQuantity(): Int

    /**
     * Controllers pass -1 here when no maximum is configured for their placement.
     */
    fun setMaxDisplayQuantity(max: Int)

    /**
     * 获取全局频控参数
     *
     * @return Int 全局频控参数
     */
    fun getGlobalFrequencyControl(): Int

    /**
     * Controllers pass 1 here, not -1, when no value is configured.
     */
    fun setGlobalFrequencyControl(count: Int)

    /**
     * 获取上次展示的时间戳
     *
     * @return Long 上次展示的时间戳
     */
    fun getLastDisplayTime(): Long

    fun setLastDisplayTime(time: Long)

    /**
     * 获取广告分组列表
     *
     * @return List<Int> 广告分组列表
     */
    fun getAdGroupList(): List<Int>?

    fun setAdGroupList(list: List<Int>?)


    /**
     * 判断广告是否可用
     *
     * @return Boolean 广告是否可用
     */
    fun isAvailable(): Boolean

    /**
     * 重置广告展示策略
     */
    fun reset()
}
