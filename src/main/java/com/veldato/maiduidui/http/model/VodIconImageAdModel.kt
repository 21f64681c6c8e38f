/*
 * Holds an icon image entry read from a JSON material object. toBean returns null for a null
 * input, and otherwise parses the object's JSON text into this model.
 */
package com.veldato.maiduidui.http.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import app.common2.JsonUtil

class VodIconImageAdModel : DefKeyValueStrBean() {

    @SerializedName("iconImage")
    val iconImage: DefKeyValueStrBean? = null


    companion object {
        fun toBean(material: JsonObject?): VodIconImageAdModel? {
            return if (material == null) null else JsonUtil.fromJson2(
                VodIconImageAdModel::class.java,
                material.toString()
            )
        }
    }
}
