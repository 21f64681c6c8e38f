/*
 * Holds three process-wide hooks that the third-party ad module reads: one for ad display and
 * click callbacks, one for checking and reporting ad images, and one for image log events. Each
 * hook is a nullable var that starts as null and stays null until the host assigns an
 * implementation. The material provider pairs three yes/no gates, keyed by the platform ad ID,
 * with three Flow-returning operations that take a CheckParam. Because the object is a singleton,
 * whatever is assigned applies to every caller in the process.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo

import kotlinx.coroutines.flow.Flow

/**
 * Ads
 * 第三方广告模块配置项
 */
object ThirdAdModuleConfig {
    /**
     * 广告物料检测提供骨架
     */
    public var adMaterialInspectionProvider: CheckAdMaterialProvider? = null

    /**
     * Receives image log events, and like the other two hooks it is null until assigned.
     */
    public var logEventListener: ILogEventListener? = null

    /**
     * 自定义监听
     */
    public var adListenerHandler: AdListenerHandler? = null

    /**
     * Both callbacks get the same two arguments: an integer ad type and the firm info of the ad.
     */
    interface AdListenerHandler {
        /**
         * 广告展现时的数据.
         *
         * @param adType          广告类型
         * @param adAction        广告厂商信息
         */
        fun handleAdExpress(adType: Int, adAction: AdFirmInfo)

        /**
         * 广告点击时的数据
         *
         * @param adType          广告类型
         * @param adAction        广告厂商信息
         */
        fun handleAdClick(adType: Int, adAction: AdFirmInfo)
    }

    interface CheckAdMaterialProvider {
        /**
         * 是否将广告图片上报
         *
         * @param mddAdFirmId 在广告平台的广告ID
         * @return true：上报；false：不上报
         */
        fun enableUploadAdMaterial(mddAdFirmId: String): Boolean

        /**
         * 是否检测广告海报图
         *
         * @param mddAdFirmId 在广告平台的广告ID
         * @return 是否检测
         */
        fun enableCheckAdMaterial(mddAdFirmId: String): Boolean

        /**
         * 是否上报广告信息
         *
         * @param mddAdFirmId 在广告平台的广告ID
         * @return 是否上报
         */
        fun enableReportAdMaterial(mddAdFirmId: String): Boolean
        /**
         * The image URL is passed on its own, next to a CheckParam that also carries
         * adMaterialUrl, and results come back as nullable strings on a Flow.
         */
        fun uploadAndReportAdMaterial(
            imageUrl: String,
            param: CheckParam
        ): Flow<String?>
        /**
         * Emits CheckResultBean values, whose isLoading flag lets one stream report an in-progress
         * state as well as the outcome.
         */
        fun checkAdMaterial(param: CheckParam): Flow<CheckResultBean>
        fun onlyReportAdMaterial(param: CheckParam): Flow<String?>
        /**
         * Bundles the loading flag, the success flag, an optional message and an integer result
         * code.
         */
        class CheckResultBean(
            val isLoading: Boolean,
            val isSuccess: Boolean,
            val message: String?,
            val result: Int
        )
        /**
         * Groups the identifiers, texts and request time of one ad request. Every field is
         * non-null, so a caller must pass a real value for each one.
         */
        class CheckParam(
            val adSourceId: String,
            val adPosId: String,
            val adType: Int,
            val adMaterialUrl: String,
            val adTitle: String,
            val adSubTitle: String,
            val adRequestLogId: String,
            val requestTimeMillis: Long
        )
    }

    /**
     * Takes the ad and slot ids, the ThirdAdInfo, two type strings, an integer result and the page
     * id.
     */
    interface ILogEventListener {
        fun eventAdImage(
            adSourceId: String, adPosId: String, thirdAdInfo: ThirdAdInfo,
            type: String, eventType: String, execResult: Int, pageId: String
        )
    }
}
