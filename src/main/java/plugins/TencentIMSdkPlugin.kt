package plugins

import app.im.ImManager
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication

/**
 * The Tencent IM SDK, loaded when a live room opens: ImManager sets it up with the application.
 */
class TencentIMSdkPlugin : BasePresenter() {

    override fun load() {
        super.load()
        loaded = true
        ImManager.getInstance().initSdk(MddApplication.getApp())
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        const val pluginName = "TencentIMSdkPluginImpl"
    }
}
