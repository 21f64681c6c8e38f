/*
 * Parses Sentry settings from a JSON config value and saves them in ConfigStore: a main switch,
 * the DSN URL, an error-log switch and two auto-tracking switches. Absent fields take defaults:
 * main switch 1, error log 0, session tracking 1, breadcrumb 0, and a built-in DSN. Empty values
 * and invalid JSON store nothing.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import org.json.JSONException
import org.json.JSONObject
import config.ConfigStore

/**
 * Sentry配置信息
 * 处理Sentry相关配置的更新和存储，包括：
 * 1. 错误监控类型
 * 2. DSN URL
 * 3. 自动会话跟踪设置
 */
class SentryConfigHandler : ConfigListener {

    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        val s = configEntryInfo.value ?: ""
        if (s.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(configEntryInfo.value)
                //sentry 开关
                val switch =
                    jsonObject.optInt("SENTRY_SWITCH_TYPE", 1)
                //sentry 地址
                val dsmurl = jsonObject.optString(
                    "DSN_URL",
                    "https://SENTRY_PUBLIC_KEY@sentry.example/4"
                )
                //sentry error日志上报开关
                val sentryLog = jsonObject.optInt("ERROR_LOG_SWITCH_TYPE", 0)

                //是否上报会话数据
                val sentryAutoSession = jsonObject.optInt("ENABLE_AUTO_SESSION_TRACKING", 1)
                val sentryAutoBreadcrumb = jsonObject.optInt("ENABLE_AUTO_BREADCRUMB_TRACKING", 0)
                // Most stored keys differ from the JSON field names. For example,
                // SENTRY_SWITCH_TYPE is saved as ANDROID_SENTRY_SWITCH_TYPE, and only
                // ENABLE_AUTO_BREADCRUMB_TRACKING keeps its name.
                ConfigStore.putInt("ANDROID_SENTRY_SWITCH_TYPE", switch)
                ConfigStore.putString("ANDROID_SENTRY_DSN_URL", dsmurl)
                ConfigStore.putInt("SENTRY_ERROR_LOG_SWITCH", sentryLog)
                ConfigStore.putInt(
                    "SENTRY_AUTO_SESSION_TRACKING_SWITCH",
                    sentryAutoSession
                )
                ConfigStore.putInt(
                    "ENABLE_AUTO_BREADCRUMB_TRACKING",
                    sentryAutoBreadcrumb
                )
            } catch (_: JSONException) {
            }
        }
    }
}
