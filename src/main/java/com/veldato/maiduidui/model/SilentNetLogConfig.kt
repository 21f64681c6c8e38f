/*
 * Gson fills these mutable fields from JSON using each SerializedName key; because the class has a
 * no-arg constructor, keys missing from the JSON keep their zero or null defaults.
 */
package com.veldato.maiduidui.model

import com.google.gson.annotations.SerializedName

class SilentNetLogConfig {

    /**
     * Typed as Int rather than Boolean, so the JSON value for this key must be numeric.
     */
    @SerializedName("appLogEnable")
    var appLogEnable: Int = 0

    @SerializedName("qnLogEnable")
    var qnLogEnable: Int = 0

    @SerializedName("dlnaUidWhiteList")
    var dlnaUidWhiteList: String? = null

    @SerializedName("domainList")
    var domainList: String? = null

    @SerializedName("multiRateCloseList")
    var multiRateCloseList: String? = null

    @SerializedName("endTime")
    var endTime: Long = 0

    @SerializedName("uidWhiteList")
    var uidWhiteList: String? = null
}
