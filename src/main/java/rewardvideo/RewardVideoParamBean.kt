/*
 * Mutable pair of ad seat id and request log id, the latter defaulting to "-1".
 */
package rewardvideo

data class RewardVideoParamBean(
    var adSeatUuid: String,//广告位id
    var requestLogId: String = "-1"//请求id
)
