/*
 * Passes the raw config value straight to ConfigSourceManager.applyReplaceConfig, with no check
 * for empty or null.
 */
package app.fragment.factory

import com.veldato.maiduidui.http.gtm.config.ConfigSourceManager
import com.veldato.maiduidui.model.ConfigEntryInfo

/**
 * Gtm基础配置信息
 */
class GtmSourceConfigHandler : ConfigListener {
    override fun onConfigUpdated(key: String, configEntryInfo: ConfigEntryInfo) {
        ConfigSourceManager.applyReplaceConfig(configEntryInfo.value)
    }
}
