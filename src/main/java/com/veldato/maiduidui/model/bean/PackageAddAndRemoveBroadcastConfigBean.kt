/*
 * Stores the strategies for app install and uninstall broadcasts; each strategy pairs an integer
 * uuid with target receiver names.
 */
package com.veldato.maiduidui.model.bean

/**
 * 应用安装/卸载广播的配置存储类
 */
data class PackageAddAndRemoveBroadcastConfigBean(
    val strategyList: List<ConfigStrategyBean> = emptyList(),
) {
    companion object {

        /** 首次展示广告策略 */
        const val STRATEGY_FIRST_SHOW_AD = 100

        /** 普通展示广告策略 */
        const val STRATEGY_NORMAL_SHOW_AD = 200

        /** 自动注销策略 */
        const val STRATEGY_AUTO_UNREGISTER = 300

        /** 注销异常拦截 */
        const val BLOCK_UNREGISTER_EXCEPTION = 400
    }

    /**
     * uuid falls back to -1 when omitted, which is none of the companion codes; targetReceiverList
     * has no default and must always be given.
     */
    data class ConfigStrategyBean(
        val uuid: Int = -1,
        val targetReceiverList: List<String>,
    )
}
