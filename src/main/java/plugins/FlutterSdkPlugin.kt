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
import flutter.FlutterRouter
import handler.FlutterChannelHandler
import handler.FlutterNavigationHandler

class FlutterSdkPlugin : BasePresenter() {

    /**
     * start() clears loaded, so only a later load() registers the pages and sets loaded again.
     */
    override fun start() {
        super.start()
        loaded = false
        FlutterRouter.init(MddApplication.app)
        FlutterRouter.start()
    }

    /**
     * 注册flutter页面
     */
    fun registerPages() {
        // Router setup runs before any page or handler is registered below.
        FlutterRouter.setup(MddApplication.app, false, 1)

        //注册flutter页面
        FlutterRouter.registerPage("aboutPage", AboutPage::class.java)
        // Route names are the keys used to open these pages, so renaming one breaks every caller
        // that uses the old name.
        FlutterRouter.registerPage("sysMsgPage", SystemMessageChannel::class.java)
        FlutterRouter.registerPage("activityMsgPage", ActivityMessageChannel::class.java)
        FlutterRouter.registerPage("dramaSubscribeMsgPage", MessagePage::class.java)
        FlutterRouter.registerPage("DefChannelHandler", AppDataPage::class.java)
        FlutterRouter.registerPage("relationVideoPage", VodOwnerPage::class.java)

        //设置跳转，渠道监听
        FlutterRouter.setNavigationHandler(FlutterNavigationHandler())
        FlutterRouter.setChannelHandler(FlutterChannelHandler())
    }

    override fun load() {
        loaded = true
        registerPages()
    }

    fun release() {
        FlutterRouter.detach(MddApplication.app)
    }

    fun registerLifecycleCallbacks(application: Application, callback: ActivityLifecycleCallbacks) {
        FlutterRouter.attachLifecycle(application, callback)
    }

    fun setMessageHandler() {
        // Every bridge message, whatever its content, is routed to handleBridgeMessage.
        FlutterRouter.setMessageHandler { context, message, params ->
            handleBridgeMessage(context, message, params)
        }
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        /**
         * Ignores its arguments and only loads the Flutter plugin through the registry, which does
         * nothing if that plugin is already active.
         */
        fun handleBridgeMessage(context: Context?, message: String?, params: MutableMap<*, *>?) {
            PluginRegistry.loadFlutterSdk()
        }

        const val pluginName = "FlutterSdkPluginImpl"
    }
}
