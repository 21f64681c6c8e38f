/*
 * Stores the config value under its own key through the type dispatch in the interface's
 * storeValue.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo

/**
 * 数据原文本配置处理类
 * 处理原始文本类型配置更新回调
 */
class RawStringConfigHandler : ConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        storeValue(key, configEntryInfo.value)
    }
}
