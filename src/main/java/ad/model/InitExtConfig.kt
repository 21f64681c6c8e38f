package ad.model

/**
 * @param appChannel 内部广告渠道标识
 * @param installedPackages 已安装应用的包名列表
 * @param isOpenPersonAd 是否开启个性化广告
 * @param uniqueId 唯一id
 * @param customUserInfoMap 额外的用户信息
 */
data class InitExtConfig(
    val appChannel: String,
    val installedPackages: List<String>?,
    val isOpenPersonAd: Boolean,
    val uniqueId: String? = "",
    val customUserInfoMap: Map<String, String>?
)
