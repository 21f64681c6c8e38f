/*
 * Loading this plugin runs the base load, marks the plugin loaded and initializes the DebugLogger
 * singleton with the application; PluginRegistry.loadXLogSdk triggers it.
 */
package plugins

import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import app.debug.DebugLogger

class MddXLogPlugin : BasePresenter() {

    /**
     * 业务日志
     */
    override fun load() {
        super.load()
        loaded = true
        DebugLogger.getInstance().init(MddApplication.app)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        const val pluginName = "MddXLogPluginImpl"

    }
}
