/*
 * Keeps one instance of each SDK plugin in a static map keyed by plugin name, and loads the
 * plugins on demand. The companion init fills the map on first use of the companion. loadPlugin
 * calls load only for a registered plugin that is not active, so a repeated load call does nothing
 * while the plugin stays active. The Flutter and PCDN helpers look a plugin up by name and cast it
 * to its class for calls other than load.
 */
package plugins

import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import app.common.AbTestManager
import app.common2.PreferenceUtils
import base.BasePresenter

class PluginRegistry {

    companion object {

        private val plugins = HashMap<String, BasePresenter>()

        init {
            // The plugins of this module, each under its own name, so the loadX calls find them.
            for (plugin in listOf(
                DouyinSdkPlugin(), FlutterSdkPlugin(), GTPushSdkPlugin(), HttpDnsSdkPlugin(),
                MddHttpProxyCacheServerPlugin(), MddXLogPlugin(), OpenInstallSdkPlugin(), PcdnSdkPlugin(),
                TencentIMSdkPlugin()
            )) {
                registerPlugin(plugin.getPluginName(), plugin)
            }
        }

        fun getPlugins(): MutableMap<String, BasePresenter> {
            // Returns the live map, so changes made through it change what every loadX call finds.
            return plugins
        }

        fun registerPlugin(name: String, sdk: BasePresenter) {
            // A second registration under the same name replaces the earlier plugin.
            plugins[name] = sdk
        }

        fun isProxyCacheEnabled(): Boolean {
            return isPluginActive(MddHttpProxyCacheServerPlugin.pluginName)
        }

        fun isPluginActive(name: String?): Boolean {
            // A null name counts as not active, just like an unregistered one.
            val plugin = name?.let { plugins[it] } ?: return false
            return plugin.isActive()
        }

        fun isPluginActiveByName(name: String): Boolean {
            val plugin = plugins[name] ?: return false
            return plugin.isActive()
        }

        fun isPcdnEnabled(): Boolean {
            // A value of 0 turns PCDN off, 1 turns it on, and 2 follows the A/B test flag. The
            // default -1 or any other value turns it off. For example, a stored 2 with the flag
            // set gives true.
            val value = PreferenceUtils.getInt("ANDROID_KINGSOFT_PCDN_SWITCH_TYPE", -1)
            val kingsoftPcdn = AbTestManager.getInstance().isKingsoftPcdnEnabled
            when (value) {
                0 -> return false
                1 -> return true
                2 -> return kingsoftPcdn
                else -> {
                }
            }
            return false
        }

        fun loadDouyinSdk() {
            loadPlugin(DouyinSdkPlugin.pluginName)
        }

        fun loadFlutterSdk() {
            loadPlugin(FlutterSdkPlugin.pluginName)
        }

        fun loadGtPushSdk() {
            loadPlugin(GTPushSdkPlugin.pluginName)
        }

        fun loadHttpDnsSdk() {
            loadPlugin(HttpDnsSdkPlugin.pluginName)
        }

        fun initPcdnIfEnabled() {
            if (!isPcdnEnabled()) return
            // Does nothing when PCDN is off or the plugin is not registered.
            val plugin = plugins[PcdnSdkPlugin.pluginName] ?: return
            (plugin as PcdnSdkPlugin).initPcdnSdk()
        }

        fun loadProxyCacheSdk() {
            loadPlugin(MddHttpProxyCacheServerPlugin.pluginName)
        }

        fun loadOpenInstallSdk() {
            loadPlugin(OpenInstallSdkPlugin.pluginName)
        }

        fun loadPcdnSdk() {
            loadPlugin(PcdnSdkPlugin.pluginName)
        }

        /**
         * An unregistered name returns without effect. loadSensorsSdk, loadTencentLivePushSdk and
         * loadUmengSdk use names that are not in the init list, so they do nothing until a plugin
         * is registered under that name.
         */
        fun loadPlugin(name: String) {
            val plugin = plugins[name] ?: return
            if (plugin.isActive()) return
            plugin.load()
        }

        fun loadSensorsSdk() {
            loadPlugin("SensorsSdkPluginImpl")
        }

        fun loadTencentImSdk() {
            loadPlugin("TencentIMSdkPluginImpl")
        }

        fun loadTencentLivePushSdk() {
            loadPlugin("TencentLivePushSdkPluginImpl")
        }

        fun loadUmengSdk() {
            loadPlugin("UmengSdkPluginImpl")
        }

        fun loadXLogSdk() {
            loadPlugin(MddXLogPlugin.pluginName)
        }

        fun releaseFlutter() {
            // The nullable cast makes the call a no-op when no Flutter plugin is registered.
            val plugin = plugins[FlutterSdkPlugin.pluginName]
            (plugin as FlutterSdkPlugin?)?.release()
        }

        fun registerFlutterLifecycle(application: Application, callback: ActivityLifecycleCallbacks) {
            val plugin = plugins[FlutterSdkPlugin.pluginName]
            (plugin as FlutterSdkPlugin?)?.registerLifecycleCallbacks(application, callback)
        }

        fun startFlutter() {
            // For FlutterSdkPlugin, start unregisters the lifecycle hooks, destroys the runtime
            // and clears loaded.
            val plugin = plugins[FlutterSdkPlugin.pluginName]
            plugin?.start()
        }

    }
}
