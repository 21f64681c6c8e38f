/*
 * Parses a JSON config value into Cronet settings and writes them to ConfigStore: three integer
 * switches, a QUIC host string, a failure threshold and two string-list whitelists. Absent scalar
 * fields fall back to defaults (switches 0, host empty, threshold 3). Empty or null values are
 * ignored. A JSONException leaves every stored key unchanged, because all reads finish before the
 * first write.
 */
package app.fragment.factory

import app.common2.JsonUtil
import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import org.json.JSONObject
import config.ConfigStore

/**
 * Cronet配置监听器实现 
 * 支持JSON解析和动态配置更新
 */
class CronetConfigHandler : RemovableConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(configEntryInfo.value)
                val switchType = jsonObject.optInt("Switch", 0)
                val switchTypeForPic = jsonObject.optInt("SwitchForPic", 0)
                val switchTypeForMetrics = jsonObject.optInt("SwitchForMetrics", 0)
                val supportQUICHost = jsonObject.optString("SupportQUICHost", "")
                val httpDnsFailureThreshold = jsonObject.optInt("NetworkFailureThreshold", 3)
                // Unlike the opt calls above, getJSONArray throws when PathWhiteList or
                // PathWhiteListForMetrics is absent or is not an array, so a config lacking either
                // one stores nothing.
                val pathWhiteListArr = jsonObject.getJSONArray("PathWhiteList")
                val pathWhiteListForMetricsArr = jsonObject.getJSONArray("PathWhiteListForMetrics")
                val stringList1 = pathWhiteListArr.toString()
                // Each array is turned back into JSON text and handed to JsonUtil.fromJsonList
                // with String as the element type. The result is copied with toList before it is
                // stored.
                val fromJsonList1 = JsonUtil.fromJsonList(String::class.java, stringList1)
                val stringList2 = pathWhiteListForMetricsArr.toString()
                val fromJsonList2 = JsonUtil.fromJsonList(String::class.java, stringList2)
                ConfigStore.putInt("CRONET_SWITCH", switchType)
                ConfigStore.putInt("CRONET_SWITCH_PIC", switchTypeForPic)
                ConfigStore.putInt("CRONET_NET_METRICS_SWITCH", switchTypeForMetrics)
                ConfigStore.putString("CRONET_SUPPORT_QUIC_HOST", supportQUICHost)
                ConfigStore.putInt("CRONET_NETWORK_FAILURE_THRESHOLD", httpDnsFailureThreshold)
                ConfigStore.putStringList("CRONET_PATH_WHITE_LIST", fromJsonList1.toList())
                ConfigStore.putStringList(
                    "PATH_WHITE_LIST_FOR_NETWORK_MODULE_METRICS",
                    fromJsonList2.toList()
                )
            } catch (_: JSONException) {
            }
        }
    }
}
