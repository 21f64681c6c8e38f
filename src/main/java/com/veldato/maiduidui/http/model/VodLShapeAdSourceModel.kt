/*
 * Holds the portrait and horizontal banner images of an L-shaped ad, parsed from a JSON material
 * object by toBean. Callers check isReady before reading either image URL through the getters.
 */
package com.veldato.maiduidui.http.model

import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import app.common2.JsonUtil

/**
 * L型广告素材，包含竖版图和横版图。
 */
class VodLShapeAdSourceModel {
    // 图片
    @SerializedName("portraitBannerImg")
    var portraitBanner: DefKeyValueStrBean? = null

    // 图片
    @SerializedName("transversePlateBannerImg")
    var horizontalBanner: DefKeyValueStrBean? = null

    /**
     * True only when both banners are present and each has a non-empty uuid and value. One missing
     * or empty field in either banner makes it false.
     */
    fun isReady(): Boolean {
        return !TextUtils.isEmpty(portraitBanner?.uuid)
            && !TextUtils.isEmpty(portraitBanner?.value)
            && !TextUtils.isEmpty(horizontalBanner?.uuid)
            && !TextUtils.isEmpty(horizontalBanner?.value)
    }


    fun getHorizontalImg(): String? {
        return horizontalBanner?.value
    }

    fun getPortraitImg(): String? {
        return portraitBanner?.value
    }


    companion object {

        fun toBean(material: JsonObject?): VodLShapeAdSourceModel? {
            return if (material == null) null else JsonUtil.fromJson2(
                VodLShapeAdSourceModel::class.java,
                material.toString()
            )
        }
    }
}
