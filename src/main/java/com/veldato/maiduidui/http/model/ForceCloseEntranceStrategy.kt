package com.veldato.maiduidui.http.model

// 获取强制关闭的相关配置
data class ForceCloseEntranceStrategy(
    val platform: Int?,// 广告形式：1-开屏,2-插屏,3-信息流,4-横幅,5-激励视频
    val interstitialForceClose: Int?,//此类插屏广告启动时强制关闭的数量
    val rewardVideoForceClose: Int?,//此类激励视频广告启动时强制关闭的数量
    val disabledAdSources: List<Int>?,//禁用的广告平台列表
    @Transient var disabledAdTypes: List<String>? //禁用的广告类型列表
)
