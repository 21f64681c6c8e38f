/*
 * Serves the H5 page addresses the app loads, taken from a JSON string stored under the URL_CONFIG
 * key. The single instance loads that string when it is created and copies its fields into one
 * Bean that every getter reads. Calling refreshBean repeats the load after the stored value
 * changes.
 */
package com.veldato.maiduidui.model

import app.util2.JsonUtils2
import app.util2.SpHelper

/**
 * 管理app中需要加载的H5地址
 */
class AppUrlConfig private constructor() {

    /**
     * Never replaced, only overwritten in place, so getters always see the latest loaded values;
     * all fields start empty.
     */
    private val configBean = Bean()

    init {
        initBean()
    }

    private fun initBean() {
        val urlCfgStr = SpHelper.getString("URL_CONFIG")
        // An empty or absent stored string, or a null parse result, leaves the current values
        // untouched rather than clearing them.
        if (urlCfgStr.isNullOrEmpty()) {
            return
        }
        val bean = JsonUtils2.fromJson2(Bean::class.java, urlCfgStr)
        bean?.let(configBean::clone)
    }

    fun refreshBean() {
        initBean()
    }

    // 会员权益页面的H5地址
    val vipBenefitsH5Url: String get() {
        return configBean.vipBenefitsH5Url
    }

    // 会员入口中转页的H5地址
    val mineVipEntryTransferH5Url: String get() {
        return configBean.locationTransferPageUrl
    }

    // 物流页面的H5地址
    val logisticsH5Url: String get() {
        return configBean.logisticsH5Url
    }

    data class Bean(
        var vipBenefitsH5Url: String = "",
        var locationTransferPageUrl: String = "",
        var logisticsH5Url: String = "",
        var rewardMovieTicketH5Url: String = "",
    ) {
        /**
         * Copies each field, turning any null into an empty string so the non-null getters stay
         * valid.
         */
        fun clone(src: Bean) {
            this.vipBenefitsH5Url = src.vipBenefitsH5Url.safeValue()
            this.locationTransferPageUrl = src.locationTransferPageUrl.safeValue()
            this.logisticsH5Url = src.logisticsH5Url.safeValue()
            this.rewardMovieTicketH5Url = src.rewardMovieTicketH5Url.safeValue()
        }

        private fun String?.safeValue(): String {
            return this ?: ""
        }
    }

    // 单例
    companion object {

        private var _instance: AppUrlConfig? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): AppUrlConfig {
            return _instance ?: AppUrlConfig().also {
                _instance = it
            }
        }
    }

    val rewardMovieTicketH5Url: String
        get() {
            // 未配置时使用默认地址
            val rewardMovieUrl = configBean.rewardMovieTicketH5Url

            return rewardMovieUrl.ifEmpty {
               "https://activity.example/vodactivity_v3/rewardAdPlus/"
            }
        }
}
