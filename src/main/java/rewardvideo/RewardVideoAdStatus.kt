package rewardvideo

/**
 * 广告状态数据类，用于表示广告的加载状态、是否准备好以及相关平台ID。
 * 
 * @property networkPlacementId 广告平台ID
 * @property isLoading 指示广告是否正在加载中
 * @property isReady 指示广告是否已准备好可以展示
 * @property firmId 广告网络厂商ID
 */
data class RewardVideoAdStatus(
    val isLoading: Boolean = false,
    val isReady: Boolean = false,
    val networkPlacementId: String = "",//广告平台id
    val firmId: String = "-1"
)
