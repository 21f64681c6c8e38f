/*
 * Keeps one process-wide set of app option values parsed from the JSON string that SpHelper stores
 * under "APP_OPTION_CONFIG". The lazily created instance loads that string once in its
 * constructor, and refreshBean can be called later to reload it. Loading parses into a temporary
 * Bean and copies its fields into the single configBean under configLock, so the object callers
 * read is never replaced. The public properties read configBean and turn raw numbers into
 * booleans, defaults or non-null lists.
 */
package com.veldato.maiduidui.model

import app.util2.JsonUtils2
import app.util2.SpHelper

import kotlin.LazyThreadSafetyMode

class AppOptionConfig private constructor() {
    /**
     * Raw option record shaped like the stored JSON; its initial values act as the defaults, so a
     * fresh Bean is what an empty store resets to.
     */
    class Bean {
        /**
         * Copies every field of source into this instance instead of making a new object; a field
         * added to Bean must also be copied here or refreshBean will never update it.
         */
        fun clone(source: Bean) {
            dramaPageIncentiveSkipSplash = source.dramaPageIncentiveSkipSplash
            taskPageIncentiveSkipSplash = source.taskPageIncentiveSkipSplash
            cantoneseAudioExtendDuration = source.cantoneseAudioExtendDuration
            quickAppBlockRandomConfigV2 = source.quickAppBlockRandomConfigV2
            quickAppBlockSchemeConfig = source.quickAppBlockSchemeConfig
            quickAppWebViewWhiteClassConfig = source.quickAppWebViewWhiteClassConfig
            quickAppActivityWhiteClassConfig = source.quickAppActivityWhiteClassConfig
            quickAppBlockHostConfig = source.quickAppBlockHostConfig
            androidAudioPlayerType = source.androidAudioPlayerType
            uiGrayscaleMode = source.uiGrayscaleMode
            androidMiracastSdkType = source.androidMiracastSdkType
            dlnaSearchEmptyCount = source.dlnaSearchEmptyCount
            androidDlnaLelinkDeviceDisplayType = source.androidDlnaLelinkDeviceDisplayType
            miracastSdkUpdateTimeForAndroid = source.miracastSdkUpdateTimeForAndroid
            mddDLNACastBlacklist = source.mddDLNACastBlacklist
            kongMeCoachTabUuidList = source.kongMeCoachTabUuidList
            errorCorrectionDisplayType = source.errorCorrectionDisplayType
            rewardViewAdActivityList = source.rewardViewAdActivityList
            enableVodHLSDownloadAndroid = source.enableVodHLSDownloadAndroid
            dlnaReliabilityConfig = source.dlnaReliabilityConfig
            enableFdRead = source.enableFdRead
        }

        var dramaPageIncentiveSkipSplash = 0
        var taskPageIncentiveSkipSplash = 0
        var cantoneseAudioExtendDuration = -1//粤语音频延长时长 -1:默认
        /**
         * Nonzero default, returned unchanged by quickAppBlockRandomConfig.
         */
        var quickAppBlockRandomConfigV2: Int = 90
        var quickAppBlockSchemeConfig: String? = null
        var quickAppWebViewWhiteClassConfig: String? = null
        var quickAppActivityWhiteClassConfig: String? = null
        var quickAppBlockHostConfig: String? = null
        var androidAudioPlayerType = 0
        var uiGrayscaleMode = 0
        var androidMiracastSdkType = 0
        var dlnaSearchEmptyCount = 10 // 连续未搜到设备次数
        var androidDlnaLelinkDeviceDisplayType = 0
        var miracastSdkUpdateTimeForAndroid: Long = 0
        var mddDLNACastBlacklist: String? = null
        var kongMeCoachTabUuidList: List<String>? = null
        var errorCorrectionDisplayType = 0
        var rewardViewAdActivityList: List<String>? = null
        var enableVodHLSDownloadAndroid = 1 //是否启用vod hls下载 1:启用
        var dlnaReliabilityConfig: String? = null //dlna可靠性优化配置

        // 用文件描述符方式读取：1:启用
        var enableFdRead = 1
    }

    /**
     * Updated in place through clone, so this reference stays fixed for the life of the instance.
     */
    private val configBean: Bean = Bean()
    private val configLock: Any = Any()

    /**
     * 刷新内存的配置
     */
    fun refreshBean() {
        // Holding the lock keeps two concurrent refreshes from interleaving their field copies,
        // and dlnaReliabilityConfig waits on the same lock.
        synchronized(configLock) {
            val configJsonStr = SpHelper.getString("APP_OPTION_CONFIG")
            // A null or empty stored string resets every field to the Bean defaults.
            if (configJsonStr == null || configJsonStr.isEmpty()) {
                configBean.clone(Bean())
            } else {
                var tempBean: Bean?
                try {
                    tempBean = JsonUtils2.fromJson2(Bean::class.java, configJsonStr)
                } catch (e: java.lang.Exception) {
                    tempBean = null
                }

                if (tempBean != null) {
                    configBean.clone(tempBean)
                } else {
                    configBean.dlnaReliabilityConfig = null
                }
            }
        }
    }

    /**
     * The flag is on only for exactly 1; 0, 2 or -1 all read as false.
     */
    val dramaPageIncentiveSkipSplash: Boolean
        get() = configBean.dramaPageIncentiveSkipSplash == 1

    val taskPageIncentiveSkipSplash: Boolean
        get() = configBean.taskPageIncentiveSkipSplash == 1

    /**
     * Negative stored values, including the -1 default, become 2: -1 gives 2, 5 gives 5 and 0
     * stays 0.
     */
    val cantoneseAudioExtendDuration: Int
        get() = if (configBean.cantoneseAudioExtendDuration < 0) 2 else configBean.cantoneseAudioExtendDuration

    val quickAppBlockRandomConfig: Int
        get() = configBean.quickAppBlockRandomConfigV2

    val quickAppBlockSchemeConfig: String?
        get() = configBean.quickAppBlockSchemeConfig

    val quickAppWebViewWhiteClassConfig: String?
        get() = configBean.quickAppWebViewWhiteClassConfig

    val quickAppActivityWhiteClassConfig: String?
        get() = configBean.quickAppActivityWhiteClassConfig

    val quickAppBlockHostConfig: String?
        get() = configBean.quickAppBlockHostConfig

    val androidAudioPlayerType: Int
        get() = configBean.androidAudioPlayerType

    val uiGrayscaleMode: Int
        get() = configBean.uiGrayscaleMode

    val miracastSdkType: Int
        get() = configBean.androidMiracastSdkType

    val dlnaSearchEmptyCount: Int
        get() = configBean.dlnaSearchEmptyCount

    val dlnaLeLinkDeviceDisplayType: Int
        get() = configBean.androidDlnaLelinkDeviceDisplayType

    val miracastSdkUpdateTime: Long
        get() = configBean.miracastSdkUpdateTimeForAndroid

    val mddDLNACastBlacklist: String?
        get() = configBean.mddDLNACastBlacklist

    /**
     * A null field reads as an empty list, so callers never get null.
     */
    val kongMeCoachTabUuidList: List<String>
        get() = configBean.kongMeCoachTabUuidList ?: emptyList()

    val errorCorrectionDisplayType: Int
        get() = configBean.errorCorrectionDisplayType

    /**
     * Same null-to-empty rule as kongMeCoachTabUuidList.
     */
    val rewardViewAdActivityList: List<String>
        get() = configBean.rewardViewAdActivityList ?: emptyList()

    val isEnableVodHLSDownload: Boolean
        get() = configBean.enableVodHLSDownloadAndroid == 1

    val isEnableFdRead: Boolean
        get() = configBean.enableFdRead == 1

    /**
     * Reads under configLock, so a call made during a refresh waits and returns the value after
     * that refresh finishes.
     */
    val dlnaReliabilityConfig: String? get() = synchronized(configLock) { configBean.dlnaReliabilityConfig }

    /**
     * Loads the stored config at construction, so the first access to instance already holds
     * parsed values.
     */
    init {
        refreshBean()
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance even when several threads touch it first
         * at the same time.
         */
        val instance: AppOptionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppOptionConfig()
        }
    }
}
