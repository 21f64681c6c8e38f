package plugins

import base.BasePresenter
import n4.b_2
import n4.d_2

class DouyinSdkPlugin : BasePresenter() {

    /**
     * 初始化抖音 SDK
     */
    override fun load() {
        // loaded is set before the SDK call, so it stays true even if that call throws.
        loaded = true
        d_2.c(b_2("YOUR_DOUYIN_CLIENT_KEY"))
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {
        const val pluginName = "DouyinSdkPluginImpl"
    }
}
