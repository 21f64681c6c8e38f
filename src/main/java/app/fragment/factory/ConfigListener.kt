package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo
import config.ConfigStore

/**
 * 基础配置监听器接口，定义配置更新的核心方法。
 */
interface ConfigListener {
    /**
     * 存储配置值
     * @param key 配置键名
     * @param value 配置值
     */
    fun storeValue(key: String, value: Any) {
        // Only Int, String and Boolean values are written; any other type is dropped silently,
        // with no error.
        when (value) {
            is Int -> ConfigStore.putInt(key, value)
            is String -> ConfigStore.putString(key, value)
            is Boolean -> ConfigStore.putBoolean(key, value)
        }
    }

    /**
     * 配置更新回调方法
     * @param key 配置键名
     * @param configEntryInfo 配置条目信息
     */
    fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo)

}
