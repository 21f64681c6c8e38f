/*
 * Groups up to three material variants of one internal ad, and turns each of an AdvertModel's
 * internal adverts into one such group. parseToEpisodeAdModel builds one AdInternalLogBean per
 * advert and shares it across all three variants, so a change to that bean shows up in each.
 * getAdRes and getRouterUrl then pick a variant in the fixed order drama, drama list, variety.
 */
package com.veldato.maiduidui.http.model

import android.text.TextUtils

import app.navigation.MddRouter

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.model.bean.AdInternalLogBean

import kotlin.jvm.JvmStatic

data class EpisodeAdModel(
    // 剧集素材
    val dramaMaterial: EpisodeAdBaseModel? = null,
    // 剧集选集素材
    val dramaListMaterial: EpisodeAdBaseModel? = null,
    // 综艺选集素材
    val varietyMaterial: EpisodeAdBaseModel? = null,

    ) {

    /**
     * 优先拿到可用的素材
     */
    fun getAdRes(): EpisodeAdBaseModel? {
        // Returns the first non-null material, so a drama material hides the others even if its
        // own fields are empty.
        if (dramaMaterial != null) {
            return dramaMaterial
        }
        if (dramaListMaterial != null) {
            return dramaListMaterial
        }
        if (varietyMaterial != null) {
            return varietyMaterial
        }
        return null
    }

    fun getRouterUrl(): String? {

        var routerUrl: String? = null
        routerUrl = dramaMaterial?.routerUrl

        // TextUtils.isEmpty treats null and "" alike, so an empty routerUrl falls through to the
        // next material. For example, a drama material with a null routerUrl and a list material
        // with "x" yields "x", while getAdRes still returns the drama material.
        if (TextUtils.isEmpty(routerUrl)) {
            routerUrl = dramaListMaterial?.routerUrl
        }
        if (TextUtils.isEmpty(routerUrl)) {
            routerUrl = varietyMaterial?.routerUrl
        }
        return routerUrl
    }

    companion object {
        @JvmStatic
        fun parseToEpisodeAdModel(
            subscriptUuid: String?,
            data: VodDetailData?,
            advertModel: AdvertModel
        ): List<EpisodeAdModel> {
            // The result has one entry per internal advert, in the same order, even when all three
            // materials of an advert are null.
            val models = mutableListOf<EpisodeAdModel>()
            val internalAdverts = advertModel.internalAdverts
            internalAdverts.forEach {
                val parse = AdvertModel.EpisodeAdMaterial.parse(it.material)
                // The log bean's route ID and log value are derived from the advert's route URL.
                val buildLogInfo = MddRouter.buildLogInfo(it.routeUrl, null, null)
                val bean = AdInternalLogBean(
                    it.uuid,
                    it.advertType,
                    it.spreadType,
                    buildLogInfo.routeId,
                    buildLogInfo.logValue,
                    AdUtil.getRequestLogId(),
                    7,
                    data?.vodUuid,
                    subscriptUuid
                )
                // These fields are set after construction. The episode number and UUID stay null
                // when data is null.
                bean.showStyle = 1
                bean.isTsVideo = false
                bean.experimentalGroupUuid = it.experimentalGroupUuid
                bean.experimentalGroupName = it.experimentalGroupName
                bean.episodeNum = data?.playingEpisodeNum
                bean.episodeUuid = data?.currentEpisodeUuid

                // The same requestLogId, uuid, routeUrl and bean go into all three variants; only
                // the material differs, and a null material yields a null variant.
                models.add(
                    EpisodeAdModel(
                        EpisodeAdBaseModel.parse(
                            advertModel.requestLogId,
                            it.uuid,
                            it.routeUrl, parse?.dramaDiversityMaterial,
                            bean
                        ),
                        EpisodeAdBaseModel.parse(
                            advertModel.requestLogId,
                            it.uuid,
                            it.routeUrl,
                            parse?.dramaDiversityListMaterial,
                            bean
                        ),
                        EpisodeAdBaseModel.parse(
                            advertModel.requestLogId,
                            it.uuid,
                            it.routeUrl,
                            parse?.varietyDiversityListMaterial,
                            bean
                        ),

                        )
                )
            }
            return models
        }
    }

}
