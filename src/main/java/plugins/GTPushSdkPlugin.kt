/*
 * Starts the Getui push SDK. load registers the app's push activity and user service with
 * PushManager through reflection, marks the plugin loaded, records the previous app version, and
 * only then initializes PushManager. Each reflective call sits in its own try block, so a missing
 * or failing method is printed and the rest of load still runs.
 */
package plugins

import android.content.Context
import app.common.Logger
import app.common2.PreferenceUtils
import base.BasePresenter
import com.igexin.sdk.PushManager
import com.veldato.maiduidui.activity.MddGetuiActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.service.MddGetuiService

class GTPushSdkPlugin : BasePresenter() {

    /**
     * 初始化SDK
     */
    override fun load() {
        try {
            // getDeclaredMethod finds the method even when it is not public, and isAccessible lets
            // invoke call it on the PushManager singleton.
            val reflectRegisterPushActivity = PushManager::class.java.getDeclaredMethod("registerPushActivity", Context::class.java, Class::class.java)
            reflectRegisterPushActivity.isAccessible = true
            reflectRegisterPushActivity.invoke(PushManager.getInstance(), MddApplication.app.applicationContext, MddGetuiActivity::class.java)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        try {
            val reflect = PushManager::class.java.getDeclaredMethod("registerUserService", Context::class.java, Class::class.java)
            reflect.isAccessible = true
            reflect.invoke(PushManager.getInstance(), MddApplication.app.applicationContext, MddGetuiService::class.java)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        loaded = true

        //记录升级前的版本
        val oldVersion = PreferenceUtils.getString("WELCOME_PAGE_VERSION")
        // When the stored welcome-page version differs from this fixed string, it is copied to
        // APP_OLD_VERSION. When they match, APP_OLD_VERSION is left as it was.
        if ("5.7.32" != oldVersion) {
            PreferenceUtils.putString("APP_OLD_VERSION", oldVersion)
        }
        //sdk集成代码
        PushManager.getInstance().initialize(MddApplication.app)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        fun logMessage(message: String?) {
            Logger.info("PUSH_LOG", "个推日志:$message")
        }

        const val pluginName = "GTPushSdkPluginImpl"
    }

}
