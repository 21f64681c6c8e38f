/*
 * Forwards every config update unchanged to the wrapped service, while storeValue keeps the
 * interface default.
 */
package app.fragment.factory

import com.veldato.maiduidui.model.ConfigEntryInfo

/**
 * 代理监听器，实现对基础功能的委托和扩展
 */
class DelegatingConfigListener(
    val service: ConfigListener
) : ConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        service.onConfigUpdated(key, configEntryInfo)
    }
}
