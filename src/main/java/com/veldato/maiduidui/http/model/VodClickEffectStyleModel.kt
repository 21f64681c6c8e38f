/*
 * Holds a click-effect resource read from a JSON material object. toBean builds it, and isReady
 * checks the nested value that getResUrl returns.
 */
package com.veldato.maiduidui.http.model

import android.text.TextUtils

import com.google.gson.JsonObject

import app.common2.JsonUtil

class VodClickEffectStyleModel : DefKeyValueStrBean() {

    var clickEffect: DefKeyValueStrBean? = null

    override fun toString(): String {
        return "VodClickEffectStyleModel(clickEffect=$clickEffect)"
    }

    /**
     * False when clickEffect is absent or its value is null or empty, so check this before using
     * getResUrl.
     */
    fun isReady(): Boolean {
        if (clickEffect == null) return false
        return !TextUtils.isEmpty(clickEffect?.value)
    }

    fun getResUrl(): String? {
        return clickEffect?.value
    }

    companion object {

        fun toBean(material: JsonObject?): VodClickEffectStyleModel? {
            return if (material == null) null else JsonUtil.fromJson2(
                VodClickEffectStyleModel::class.java,
                material.toString()
            )
        }
    }

}
