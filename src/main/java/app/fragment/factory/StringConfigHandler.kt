/*
 * Passes the value unchanged to storeValue, which saves a String under the incoming key.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo

/**
 * 文本配置处理器实现
 * 处理纯文本类型配置更新回调
 */
class StringConfigHandler : ConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        storeValue(key, configEntryInfo.value)
    }
}
