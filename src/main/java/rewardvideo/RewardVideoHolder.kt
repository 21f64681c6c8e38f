/*
 * Per-placement ad state: the seat id seeds a parameter bean, and mutable flags track load, show,
 * close and reward progress; subclasses may supply extra info.
 */
package rewardvideo

abstract class RewardVideoHolder(val adSeatUuid: String) {

    var paramBean = RewardVideoParamBean(adSeatUuid)

    /**
     * 标记是否进行过加载
     */
    var isLoaded = false

    /**
     * 标记是否展示
     */
    var isShown = false

    /**
     * 标记是否关闭
     */
    var isClosed = false

    /**
     * 标记是否奖励发放
     */
    var isRewarded = false

    /**
     * 回调监听
     */
    var listener: RewardVideoListener? = null

    /**
     * 获取额外信息，默认为空
     */
    open fun getExtraInfo(): String? {
        return null
    }

    /**
     * 竞胜厂商标识
     */
    var adMarkup: String = ""
}
