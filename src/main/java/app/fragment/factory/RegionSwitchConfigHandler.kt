/*
 * Reads three region display switches from the android object of a JSON config value and stores
 * them as ints in ConfigStore. Each switch defaults to 1 when absent. Empty values, invalid JSON
 * or a missing android object leave all three keys untouched.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import org.json.JSONObject
import config.ConfigStore

/**
 * 地区开关配置处理器
 * 处理地区开关配置更新，包括：
 * 1. 支持JSON数据结构
 * 2. 管理不同地区的功能开关
 */
class RegionSwitchConfigHandler : RemovableConfigListener {

    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(configEntryInfo.value).getJSONObject("android")
                // 港澳台启动栏开关
                val launchSwitch = jsonObject.optInt("LAUNCH_SWITCH", 1)

                // 港澳台 - 大陆在设置页开关项展示(默认展示)
                val mainlandSettingSwitch = jsonObject.optInt("MAINlAND_SETTING_SWITCH", 1)
                // 港澳台 - 港澳台在设置页开关项展示 (默认展示)
                val hkSettingSwitch = jsonObject.optInt("HK_SETTING_SWITCH", 1)

                // The stored key names differ from the JSON field names. For example,
                // LAUNCH_SWITCH is saved under HK_AREA_ENABLE_SWITCH, so readers must use the
                // stored names.
                ConfigStore.putInt("HK_AREA_ENABLE_SWITCH", launchSwitch)
                ConfigStore.putInt("MAINlAND_AREA_SETTING_SHOW_SWITCH", mainlandSettingSwitch)
                ConfigStore.putInt("HK_AREA_SETTING_SHOW_SWITCH", hkSettingSwitch)
            } catch (_: JSONException) {
            }
        }
    }
}
