/*
 * Saves the one-key login config and copies the APP_ID and APP_KEY from its android object into
 * PhoneLoginHelper. Empty or null values are ignored, and parse errors are swallowed.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import app.login.PhoneLoginHelper
import org.json.JSONException
import org.json.JSONObject
import config.ConfigStore

/**
 * 一键登录配置处理器
 * 处理移动运营商一键登录配置更新，包括：
 * 1. 支持JSON数据结构
 * 2. 动态更新应用认证凭证
 */
class OneKeyConfigHandler : RemovableConfigListener {

    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                ConfigStore.putString("MOBILE_ONE_KEY_CONFIG", configEntryInfo.value)
                // If the JSON is invalid or has no android object, the raw text saved above stays
                // under MOBILE_ONE_KEY_CONFIG. Otherwise that text is replaced by the android
                // object alone, even if APP_ID or APP_KEY turns out to be missing.
                val jsonObject = JSONObject(configEntryInfo.value).getJSONObject("android")
                ConfigStore.putString("MOBILE_ONE_KEY_CONFIG", jsonObject.toString())
                val appId = jsonObject.getString("APP_ID") ?: ""
                val appKey = jsonObject.getString("APP_KEY") ?: ""
                PhoneLoginHelper.appId = appId
                PhoneLoginHelper.appKey = appKey
            } catch (_: JSONException) {
            }
        }
    }
}
