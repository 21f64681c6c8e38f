/*
 * Initializes the Douyin open SDK with a fixed client key when loaded, and reports the plugin name
 * under which PluginRegistry stores and loads it.
 */
package plugins

import base.BasePresenter
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory

class DouyinSdkPlugin : BasePresenter() {

    /**
     * 初始化抖音 SDK
     */
    override fun load() {
        loaded = true
        DouYinOpenApiFactory.init(DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"))
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {
        const val pluginName = "DouyinSdkPluginImpl"
    }
}
