/*
 * Carries one episode ad's display material and its log bean, and is built from a list material
 * only when that material exists.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.model.bean.AdInternalLogBean

data class EpisodeAdBaseModel(
    val requestLogId: String? = "-1",
    val uuid: String? = null,
    val imageUrl: String? = null, // 主图
    val markImgUrl: String? = null, // 角标
    val routerUrl: String? = null,

    val log: AdInternalLogBean?=null,


) {
    companion object {
        fun parse(
            requestId: String?,
            uuid: String?,
            routerUrl: String?,
            material: AdvertModel.EpisodeAdMaterial.EpisodeListMaterial?,
            bean: AdInternalLogBean?
        ): EpisodeAdBaseModel? {
            if (material == null)
                return null
            // The main image comes from material.img.value, and the corner mark URL is null when
            // there is no corner mark. A null requestId is passed as is, so it replaces the "-1"
            // default.
            return EpisodeAdBaseModel(
                requestId, uuid, material.img.value, material.cornerMark?.imgUrl, routerUrl,
                bean
            )
        }
    }


}
