/*
 * Reads the HTTP DNS starter settings from a JSON config value and stores an enable flag plus two
 * error-count limits in ConfigStore. Only an enable value of exactly 1 gives true, and absent
 * counts default to 6. Empty values and malformed JSON store nothing.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import org.json.JSONObject
import config.ConfigStore

/**
 * httpdns预调度配置监听器实现
 * 支持JSON数据解析和配置更新
 */
class HttpDnsStarterConfigHandler : ConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(configEntryInfo.value)
                val enable = jsonObject.optInt("enable", 0) == 1
                val starterCount = jsonObject.optInt("maxStarterIpErrorCount", 6)
                val serverCount = jsonObject.optInt("maxServerIpErrorCount", 6)
                ConfigStore.putBoolean("HTTPDNS_STARTER_ENABLE", enable)
                ConfigStore.putInt("HTTPDNS_STARTER_STARTER_COUNT", starterCount)
                ConfigStore.putInt("HTTPDNS_STARTER_SERVER_COUNT", serverCount)
            } catch (_: JSONException) {
            }
        }
    }

}
