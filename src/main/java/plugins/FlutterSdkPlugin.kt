/*
 * Manages the FlutterBoost runtime. load marks the plugin loaded and runs registerPages, which
 * initializes FlutterBoost and then registers page names and the route and lifecycle listeners.
 * start and release both clear loaded, unregister the app's lifecycle hooks and destroy the
 * runtime, and start runs the base start first. Bridge messages from Flutter pass through the
 * interceptor set by setMessageHandler to handleBridgeMessage, which asks PluginRegistry to load
 * this plugin.
 */
package plugins

import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import app.flutter.page.AboutPage
import app.flutter.page.AppDataPage
import app.flutter.page.MessagePage
import app.flutter.page.VodOwnerPage
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.flutter.business.ActivityMessageChannel
import com.veldato.maiduidui.flutter.business.SystemMessageChannel
import app.flutter.FlutterBoostManager
import app.route2.ActivityLifecycleHelper
import app.route2.PageRouter

class FlutterSdkPlugin : BasePresenter() {

    override fun start() {
        super.start()
        loaded = false
        FlutterBoostManager.unregisterLifecycle(MddApplication.app)
        FlutterBoostManager.destroy()
    }

    /**
     * 注册flutter页面
     */
    fun registerPages() {
        // Init has to run before the registerPage and listener calls, because those calls hand
        // their entries to the runtime it creates.
        FlutterBoostManager.init(MddApplication.app, false, 1)

        //注册flutter页面
        FlutterBoostManager.registerPage("aboutPage", AboutPage::class.java)
        FlutterBoostManager.registerPage("sysMsgPage", SystemMessageChannel::class.java)
        FlutterBoostManager.registerPage("activityMsgPage", ActivityMessageChannel::class.java)
        FlutterBoostManager.registerPage("dramaSubscribeMsgPage", MessagePage::class.java)
        FlutterBoostManager.registerPage("DefChannelHandler", AppDataPage::class.java)
        FlutterBoostManager.registerPage("relationVideoPage", VodOwnerPage::class.java)

        //设置跳转，渠道监听
        FlutterBoostManager.setListener(PageRouter())
        FlutterBoostManager.setRouteListener(ActivityLifecycleHelper())
    }

    override fun load() {
        loaded = true
        registerPages()
    }

    /**
     * Clears loaded like start(), so the next Flutter page open loads the SDK again.
     */
    fun release() {
        loaded = false
        FlutterBoostManager.unregisterLifecycle(MddApplication.app)
        FlutterBoostManager.destroy()
    }

    fun registerLifecycleCallbacks(application: Application, callback: ActivityLifecycleCallbacks) {
        FlutterBoostManager.replaceLifecycleCallback(application, callback)
    }

    fun setMessageHandler() {
        FlutterBoostManager.setInterceptor { context, message, params ->
            handleBridgeMessage(context, message, params)
        }
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        /**
         * The arguments are not read. Each message only triggers PluginRegistry.loadFlutterSdk,
         * which calls load only when the registered plugin is not already active.
         */
        fun handleBridgeMessage(context: Context?, message: String?, params: MutableMap<*, *>?) {
            PluginRegistry.loadFlutterSdk()
        }

        const val pluginName = "FlutterSdkPluginImpl"
    }
}
