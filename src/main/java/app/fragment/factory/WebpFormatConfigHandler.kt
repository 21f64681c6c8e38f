/*
 * Keeps five per-page WebP switches in ConfigStore. A JSON config value sets them, and an empty or
 * null value clears all of them. Storage uses the JSON field names, not the incoming key.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import org.json.JSONObject
import config.ConfigStore

/**
 * Webp格式配置处理器
 * 处理WebP图片格式配置更新，包括：
 * 1. 支持多个页面的WebP开关配置
 * 2. 动态更新和存储配置值
 */
class WebpFormatConfigHandler : RemovableConfigListener {

    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(configEntryInfo.value)
                // getInt throws on a missing or non-numeric field, so the writes stop there. If
                // SEARCH_PAGE_WEBP_FORMAT_SWITCH is absent, the home switch is already saved and
                // the last three keep their old values.
                storeIntField(jsonObject, "HOME_PAGE_WEBP_FORMAT_SWITCH")
                storeIntField(jsonObject, "SEARCH_PAGE_WEBP_FORMAT_SWITCH")
                storeIntField(jsonObject, "VOD_PAGE_WEBP_FORMAT_SWITCH")
                storeIntField(jsonObject, "LIVE_PAGE_WEBP_FORMAT_SWITCH")
                storeIntField(jsonObject, "NORMAL_PAGE_WEBP_FORMAT_SWITCH")
            } catch (_: JSONException) {
            }
        } else {
            removeKey(key)
        }
    }

    /**
     * Replaces the interface default, which would delete only the named key and would skip an
     * empty one.
     */
    override fun removeKey(key: String) {
        // 忽略传入的键，清除全部页面的WebP开关
        ConfigStore.remove("HOME_PAGE_WEBP_FORMAT_SWITCH")
        ConfigStore.remove("SEARCH_PAGE_WEBP_FORMAT_SWITCH")
        ConfigStore.remove("VOD_PAGE_WEBP_FORMAT_SWITCH")
        ConfigStore.remove("LIVE_PAGE_WEBP_FORMAT_SWITCH")
        ConfigStore.remove("NORMAL_PAGE_WEBP_FORMAT_SWITCH")
    }

    fun storeIntField(jsonObject: JSONObject, key: String) {
        val int = jsonObject.getInt(key)
        storeValue(key, int)
    }
}
