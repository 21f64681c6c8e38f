/*
 * Stores a non-empty config value as text under URL_CONFIG in ConfigStore, then has AppUrlConfig
 * refresh its bean. Empty or null values are ignored, and a JSONException is swallowed after the
 * text is saved.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.AppUrlConfig
import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import config.ConfigStore

/**
 * app请求url配置信息
 */
class AppUrlConfigHandler : ConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                ConfigStore.putString("URL_CONFIG", configEntryInfo.value)
                //变更AppUrlConfig里的bean
                AppUrlConfig.getInstance().refreshBean()
            } catch (_: JSONException) {
            }

        }
    }
}
