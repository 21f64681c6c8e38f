/*
 * Decides when to report which ad A/B experiment group the user is in, sends that report to the
 * server and logs an "exp_group_enter" event. uploadSensorGroup turns a slot key into a
 * SensorsData from AbTestStrategy and asks shouldUpload whether a report is due. If so, it posts
 * the record's sensorsdataMap through adRepository and stores the record with saveSensorGroup.
 * Each record lives both in an in-memory map and in LegacySpUtil under the same key, and
 * shouldUpload checks memory before storage. clearSensorGroupCache wipes both copies, so every
 * slot reports again on its next call.
 */
package com.veldato.maiduidui.abtest.sensorgroup

import androidx.lifecycle.Observer
import com.veldato.maiduidui.log.LogManager
import app.network.Resource
import app.repository.AdRepository2
import app.util5.DateTextUtils
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.util.UserSession

object AdSensorGroupManager {

    private const val TAG: String = "AdSensorGroupManager"

    /**
     * Holds the last saved record for each slot key. shouldUpload fills it from storage on demand,
     * and saveSensorGroup fills it on writes.
     */
    private val sensorsDataCache: MutableMap<String, SensorsData> = LinkedHashMap()

    private val adRepository: AdRepository2 by lazy{ AdRepository2() }

    /**
     * 1、a/b 实验相关字段为空，不上传神策实验组统计
     * 2、当前用户为未成年或游客模式，不上传神策实验组统计
     * 3、实验组过期后重新上传；
     * 4、切换实验组时重新上传
     * 5、上传失败的在 5 分钟后重新上传
     */
    private fun shouldUpload(key: String, data: SensorsData?): Boolean {
        // The mode check comes first, so in youth or visitor mode nothing is read from the cache
        // or storage.
        if(UserSession.isYouthOrVisitorMode()){
            return false
        }

        if (data == null || data.abtestExperimentId.isNullOrEmpty() || data.abtestExperimentGroupId.isNullOrEmpty()) {
            return false
        }

        // Lookup order is memory, then stored JSON. Parsed JSON is put into memory so later calls
        // skip the parse. If fromJson3 returns null, the !! throws a NullPointerException.
        val cache: SensorsData? = if(sensorsDataCache.containsKey(key)) {
            sensorsDataCache[key]
        } else {
            val json: String? = LegacySpUtil.getString(key)
            if(json.isNullOrEmpty()) {
                null
            } else {
                val bean: SensorsData = JsonUtils2.fromJson3(SensorsData::class.java, json)!!
                sensorsDataCache[key] = bean
                bean
            }
        }
        if(cache == null) {//首次
            return true
        }

        // A record from an earlier day forces a new upload, even when the experiment and group are
        // unchanged.
        if(!DateTextUtils.isSameDayAsSeconds(cache.time)) {//需要重新上传
            return true
        }

        // For the same experiment and group, a resend happens only if the last attempt failed and
        // more than 300,000 ms have passed. Example: a failure at t=0 returns false at t=200,000
        // and true at t=400,000. A successful record is not resent until the day changes. Any
        // change of experiment id or group id returns true.
        if(data.abtestExperimentId == cache.abtestExperimentId && data.abtestExperimentGroupId == cache.abtestExperimentGroupId) {//同一个实验组
            return cache.isUpLoadFail && (System.currentTimeMillis() - cache.time) > 5 * 60 * 1000
        }
        return true
    }

    /**
     * Returns null only when data is null. Each of the four optional fields is added only if it is
     * non-null, and abGroupData is serialized to a JSON string by LogManager before it is added.
     */
    fun buildReportParams(data: SensorsData?): LogFormatter.LogJsonBuilder? {
        if(data == null) {
            return null
        }
        val builder: LogFormatter.LogJsonBuilder = LogFormatter.newLogJsonBuilder()
        data.expId?.let {
            builder.putText("exp_id", it)
        }
        data.expGroupId?.let {
            builder.putText("exp_group_id", it)
        }
        data.abGroup?.let {
            builder.putText("ab_group", it)
        }
        data.abGroupData?.let {
            builder.putString("ab_group_data", LogManager.toJsonString(it))
        }

        return builder
    }

    /**
     * Removes the stored record for the same 18 keys that uploadSensorGroup recognizes. A new slot
     * key must be added both here and there, or its record will survive a clear.
     */
    fun clearSensorGroupCache() {
        sensorsDataCache.clear()

        LegacySpUtil.remove("TYPE_SPLASH_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_TOP_BANNER_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_HOME_MODULE_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_SEARCH_BOX_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_SEARCH_RESULT_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_VIDEO_BAR_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_VIDEO_PRE_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_VIDEO_INSERT_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_MINE_HISTORY_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_HOME_STAGGERED_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG")
        LegacySpUtil.remove("TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG")
    }

    /**
     * Writes memory and storage together, so both branches of the lookup in shouldUpload see the
     * same record.
     */
    private fun saveSensorGroup(key: String, cache: SensorsData) {
        sensorsDataCache[key] = cache
        //保存至本地
        LegacySpUtil.putString(key, JsonUtils2.toJson4(cache))
    }

    /**
     * 上传神策实验组统计
     */
    @JvmOverloads
    fun uploadSensorGroup(key: String, category: String, inputData: SensorsData? = null) {
        // The when overwrites inputData for every listed key except
        // TYPE_VIDEO_PRE_AD_GROUP_CONFIG, whose empty branch keeps the caller's value. Unknown
        // keys set data to null, so nothing is reported. In practice, inputData matters only for
        // the video-pre key.
        var data: SensorsData? = inputData
        when (key) {
            "TYPE_SPLASH_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getSplashAdParameterModel()?.sensorsData

            "TYPE_TOP_BANNER_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.homeAb?.topBannerSensorsData

            "TYPE_HOME_MODULE_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.homeAb?.moduleSensorsData

            "TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.homeAb?.guessLikeSensorsData

            "TYPE_HOME_STAGGERED_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.homeAb?.staggeredSensorsData

            "TYPE_SEARCH_BOX_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.searchAb?.searchBoxSensorsData

            "TYPE_SEARCH_RESULT_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.searchAb?.searchResultSensorsData

            "TYPE_VIDEO_BAR_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.videoPlayerAb?.videoPlayerBarSensorsData

            "TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.videoPlayerAb?.videoPlayerSideBarSensorsData

            "TYPE_VIDEO_PRE_AD_GROUP_CONFIG" -> {
            }

            "TYPE_VIDEO_INSERT_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInsertAdModel()?.sensorsData

            "TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getVodAdParamModel()?.sensorsData

            "TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInterstitialAdModel()?.videoPlayerAbBean?.sensorsData

            "TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInterstitialAdModel()?.minePageAbBean?.sensorsData

            "TYPE_MINE_HISTORY_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.mineAb?.historyRecordSensorsData

            "TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInfoFlowModel()?.mineAb?.mineMiddleMenuSensorsData

            "TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInterstitialAdModel()?.homePageStartAppAbBean?.sensorsData

            "TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG" -> data =
                AbTestStrategy.getInterstitialAdModel()?.homePageResumeAbBean?.sensorsData

            else -> data = null
        }
        // The repeated null check gives the smart cast needed by the code below. shouldUpload
        // already returns false for null data.
        if (shouldUpload(key, data) && data != null) {//是否需要上传服务器
            // The time and failure flag are reset before sending, so the saved record describes
            // this attempt. The time is the reference point for the same-day test and the 5-minute
            // retry.
            data.time = System.currentTimeMillis()
            data.isUpLoadFail = false

            //上传至服务器
            data.sensorsdataMap?.toMutableMap()?.let { map ->
                map["time"] = data.time

                // toMutableMap copies the map, so adding "time" leaves data's own map unchanged.
                // If sensorsdataMap is null, no request is sent, but the record is still saved and
                // the event still logged. shouldUpload then treats that slot as reported.
                adRepository.sendSensorsData(map)
                    .observeForever(object: Observer<Resource<NoneModel>>{
                        override fun onChanged(rs: Resource<NoneModel>) {
                            when(rs.status){
                                Status.LOADING -> {}
                                Status.SUCCESS -> {}
                                else -> {
                                    // The map holds this same data object, so setting the flag
                                    // updates the in-memory record at once. Re-saving writes the
                                    // failed state to storage, which enables the 5-minute retry in
                                    // shouldUpload. LOADING and SUCCESS leave the record as first
                                    // saved.
                                    data.isUpLoadFail = true//上传失败
                                    saveSensorGroup(key, data)
                                }
                            }
                        }
                    })
            }

            //缓存数据
            saveSensorGroup(key, data)

            //上报日志
            MddApplication.app.let { context ->
                LogManager.reportEvent(context, category, "exp_group_enter", "1", LogFormatter.emptyLogRecord(), buildReportParams(data)?.toString()?:"")
            }
        }
    }
}
