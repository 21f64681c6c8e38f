/*
 * Decides whether an API string is blocked by checking it against a list stored as JSON in the
 * config store. Any missing, empty or unparsable config means nothing is blocked.
 */
package app.http

import com.google.gson.annotations.SerializedName
import config.ConfigStore
import app.common2.JsonUtil

object SafetyUrlChecker {

    fun isBlocked(api: String): Boolean {

        // If there is no config, every API is allowed.
        val httpsBlackOtherConfig = getHttpsBlackOtherConfig() ?: return false
        if (httpsBlackOtherConfig.safetyUrlBlackList.isNullOrEmpty()) {
            return false
        }

        httpsBlackOtherConfig.safetyUrlBlackList?.apply {
            forEach {
                it ?: return@forEach
                // The match is by substring on the list entry: an entry "/pay/order" blocks the
                // api "/pay". Null entries are skipped.
                if (it.contains(api)) {
                    return true
                }
            }
        }

        return false
    }


    data class HttpsBlackOtherConfig(
        @SerializedName("ANDROID_SAFETY_URL_BLACK_LIST")
        var safetyUrlBlackList: List<String?>?
    )

    private fun getHttpsBlackOtherConfig(): HttpsBlackOtherConfig? {
        /**
         * An empty stored value is treated as no config, and no parse is attempted.
         */
        val jsonString = ConfigStore.getString("SAFETY_URL_SETTING", "")
        return jsonString.takeIf { it.isNotEmpty() }?.let { json ->
            JsonUtil.fromJson2(HttpsBlackOtherConfig::class.java, json)
        }
    }
}
