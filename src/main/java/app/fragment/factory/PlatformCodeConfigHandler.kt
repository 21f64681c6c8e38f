/*
 * Reads the integer Android field from a JSON config value and stores it as an Int under the
 * incoming key via storeValue. Empty values, bad JSON or a missing Android field store nothing.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * playform code配置处理器实现类
 * 支持配置更新和JSON数据解析
 */
class PlatformCodeConfigHandler : ConfigListener {

    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(configEntryInfo.value)
                val webpFormat = jsonObject.getInt("Android")
                storeValue(key, webpFormat)
            } catch (_: JSONException) {
            }
        }
    }
}
