/*
 * Debug helpers: one opens a developer-tools activity inside the ad SDK, looked up by class name
 * once the SDK reports it has initialized, and another opens a URL in whichever app handles
 * ACTION_VIEW. Both catch any exception and only log it. The two activity lifecycle hooks do
 * nothing.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.kwad.sdk.api.KsAdSDK
import app.common2.DebugLog
import app.image.placeholder.Toaster

object AdDebugUtil {
    fun openToolsActivity(activity: Activity, dialog: DialogInterface?, i: Int) {
        try {
            // If the SDK has not initialized yet, a toast is shown and no launch is tried.
            val hasInit = KsAdSDK.sHasInit.get()
            if (hasInit) {
                // Looking the class up by name means it does not have to be on the compile
                // classpath; if it is absent, the ClassNotFoundException is caught and logged
                // below.
                val clazz = Class.forName("com.kwad.devTools.ToolsActivity")
                val intent = Intent(activity, clazz)
                activity.startActivity(intent)
            } else {
                Toaster.showShortToast(activity, "快手sdk没有初始化，工具启动失败")
            }
        } catch (e: Exception) {
            DebugLog.logTagWithThrowable("AdUtil", "启动快手广告开发工具失败", e)
        }
    }

    fun openUrl(context: Context, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets a non-Activity context such as the application start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Checking for a handler first avoids ActivityNotFoundException; with no handler the
            // call silently does nothing.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            DebugLog.logTag("", "打开失败")
        }
    }

    fun onActivityStarted(activity: Activity) {
    }

    fun onActivityStopped(activity: Activity) {
    }
}
